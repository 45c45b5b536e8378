/*
 * Finds the shorter rest, in hours, between the stretch holding the planned work and its
 * neighbouring stretches, and flags it when it falls below the limit.
 */
package com.obvira.aerospace.compliance.mmh.library.filter;

import com.obvira.aerospace.compliance.mmh.library.core.WorkerCalendar;
import com.obvira.aerospace.compliance.mmh.library.entity.LimitRule;
import com.obvira.aerospace.compliance.mmh.library.entity.WorkTime;

import java.util.List;

/**
 * <p>
 * 休息间隔过滤器：统计含计划工作的连续工作时段与前后时段之间较短的休息小时数
 * </p>
 */
public class RestHoursLimitFilter extends LimitFilter {

    public RestHoursLimitFilter(LimitRule rule, WorkerCalendar workerCalendar) {
        super(rule, workerCalendar);
    }

    @Override
    protected double compute(List<WorkTime> workTimes, WorkTime planned) {
        List<WorkTime> stretches = stretches(workTimes);
        int i = indexOf(stretches, planned);
        // With no neighbour on either side the rest stays infinite, so it is never below the
        // limit.
        double rest = Double.POSITIVE_INFINITY;
        if (i > 0) {
            // Rest is measured between merged stretches, so touching work leaves no gap; e.g. work
            // ending 5 March 17:00 followed by planned work at 21:00 gives 4 hours.
            rest = hours(stretches.get(i - 1).getEndTime(), stretches.get(i).getStartTime());
        }
        if (i < stretches.size() - 1) {
            rest = Math.min(rest, hours(stretches.get(i).getEndTime(), stretches.get(i + 1).getStartTime()));
        }
        return rest;
    }

    @Override
    protected boolean isOver(double value) {
        // The comparison is the reverse of the base check, so a rest equal to the limit passes.
        return value < rule.getLimit().getValue();
    }

}
