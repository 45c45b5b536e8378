/*
 * Measures the hours of the merged continuous stretch that holds the planned work.
 */
package com.obvira.aerospace.compliance.mmh.library.filter;

import com.obvira.aerospace.compliance.mmh.library.core.WorkerCalendar;
import com.obvira.aerospace.compliance.mmh.library.entity.LimitRule;
import com.obvira.aerospace.compliance.mmh.library.entity.WorkTime;

import java.util.List;

/**
 * <p>
 * 连续工作时长过滤器：统计含计划工作的连续工作时段小时数
 * </p>
 */
public class ContinuedHoursLimitFilter extends LimitFilter {

    public ContinuedHoursLimitFilter(LimitRule rule, WorkerCalendar workerCalendar) {
        super(rule, workerCalendar);
    }

    @Override
    protected double compute(List<WorkTime> workTimes, WorkTime planned) {
        List<WorkTime> stretches = stretches(workTimes);
        // Touching spans merge, so 08:00–17:00 followed by a planned 17:00–02:00 gives one 18-hour
        // stretch, while a planned 18:00–02:00 would stand alone at 8 hours.
        WorkTime stretch = stretches.get(indexOf(stretches, planned));
        return hours(stretch.getStartTime(), stretch.getEndTime());
    }

}
