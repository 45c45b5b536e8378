/*
 * Counts the calendar days in the run of consecutive working days that contains the planned work.
 * Every date that a work time touches, recorded or planned, is marked. The planned dates are then
 * widened one day at a time while the neighbouring date is marked.
 */
package com.obvira.aerospace.compliance.mmh.library.filter;

import com.obvira.aerospace.compliance.mmh.library.core.WorkerCalendar;
import com.obvira.aerospace.compliance.mmh.library.entity.LimitRule;
import com.obvira.aerospace.compliance.mmh.library.entity.WorkTime;

import java.time.LocalDate;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * <p>
 * 连续工作天数过滤器：统计含计划工作的连续有工作的自然日天数
 * </p>
 */
public class ContinueDayLimitFilter extends LimitFilter {

    public ContinueDayLimitFilter(LimitRule rule, WorkerCalendar workerCalendar) {
        super(rule, workerCalendar);
    }

    @Override
    protected double compute(List<WorkTime> workTimes, WorkTime planned) {
        Set<LocalDate> workDays = new HashSet<>();
        for (WorkTime workTime : workTimes) {
            // Dates run from the start date through the end date inclusive, so a span ending at
            // 00:00 also marks that next date.
            workTime.getStartTime().toLocalDate()
                    .datesUntil(workTime.getEndTime().toLocalDate().plusDays(1))
                    .forEach(workDays::add);
        }
        LocalDate first = planned.getStartTime().toLocalDate();
        LocalDate last = planned.getEndTime().toLocalDate();
        while (workDays.contains(first.minusDays(1))) {
            first = first.minusDays(1);
        }
        while (workDays.contains(last.plusDays(1))) {
            last = last.plusDays(1);
        }
        // E.g. work on 1–6 March plus planned work from 6 March 17:00 to 7 March 02:00 gives 1 to
        // 7 March, 7 days.
        return first.datesUntil(last.plusDays(1)).count();
    }

}
