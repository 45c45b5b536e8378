/*
 * Sums the hours of overtime spans, the planned one included, that start in the range months
 * ending with the month in which the planned work starts.
 */
package com.obvira.aerospace.compliance.mmh.library.filter;

import com.obvira.aerospace.compliance.mmh.library.core.WorkerCalendar;
import com.obvira.aerospace.compliance.mmh.library.entity.LimitRule;
import com.obvira.aerospace.compliance.mmh.library.entity.WorkTime;

import java.time.YearMonth;
import java.util.List;

/**
 * <p>
 * 月加班时长过滤器：统计截至计划开始月份的连续 range 个自然月内开始的加班小时数
 * </p>
 */
public class MonthOverTimeLimitFilter extends LimitFilter {

    public MonthOverTimeLimitFilter(LimitRule rule, WorkerCalendar workerCalendar) {
        super(rule, workerCalendar);
    }

    @Override
    protected double compute(List<WorkTime> workTimes, WorkTime planned) {
        YearMonth last = YearMonth.from(planned.getStartTime());
        // Range 3 with a March start covers January to March, and range 1 covers March only. A
        // span that crosses a month end counts wholly in its start month.
        YearMonth first = last.minusMonths(rule.getRange().getValue() - 1);
        // A planned span not flagged as overtime adds nothing.
        return workTimes.stream()
                .filter(WorkTime::isOverTime)
                .filter(workTime -> {
                    YearMonth month = YearMonth.from(workTime.getStartTime());
                    return !month.isBefore(first) && !month.isAfter(last);
                })
                .mapToDouble(workTime -> hours(workTime.getStartTime(), workTime.getEndTime()))
                .sum();
    }

}
