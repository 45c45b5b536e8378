/*
 * Describes one limit: a window, a limit value and unit, a level and message, and which filter
 * computes it. Each Filter constant holds a constructor reference, so getFilter turns the rule
 * into a LimitFilter bound to a calendar. That filter then reads this rule's range and limit
 * values when it computes and compares.
 */
package com.obvira.aerospace.compliance.mmh.library.entity;

import com.obvira.aerospace.compliance.mmh.library.core.WorkerCalendar;
import com.obvira.aerospace.compliance.mmh.library.filter.ContinueDayLimitFilter;
import com.obvira.aerospace.compliance.mmh.library.filter.ContinuedHoursLimitFilter;
import com.obvira.aerospace.compliance.mmh.library.filter.LimitFilter;
import com.obvira.aerospace.compliance.mmh.library.filter.MonthOverTimeLimitFilter;
import com.obvira.aerospace.compliance.mmh.library.filter.RestHoursLimitFilter;

import java.util.function.BiFunction;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * <p>
 * 机务人员限制规则
 * </p>
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class LimitRule {

    private String code;

    private String name;

    /**
     * The time window the rule looks at.
     */
    private ComputeData range;

    /**
     * The filters compare against the value only and never read the unit.
     */
    private ComputeData limit;

    private LimitLevel level;

    private String message;

    private Filter filter;

    /**
     * Builds a new filter on each call; a rule with no filter set throws NullPointerException
     * here.
     */
    public LimitFilter getFilter(WorkerCalendar workerCalendar) {
        return filter.factory.apply(this, workerCalendar);
    }

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class ComputeData {

        private int value;

        private ComputeUnit unit;

    }

    public enum ComputeUnit {
        MONTH, DAY, HOUR
    }

    public enum LimitLevel {
        WARNING, CAUTION
    }

    @AllArgsConstructor
    public enum Filter {
        // Both month filters sum the overtime of their own range months
        continueMonthOverLimitFilter(MonthOverTimeLimitFilter::new),
        /**
         * The test picks a filter by one of these constant names in a property, e.g.
         * perDayContinuedHoursLimitFilter, which builds a ContinuedHoursLimitFilter.
         */
        perMonthOverLimitFilter(MonthOverTimeLimitFilter::new),
        continueDayRestLimitFilter(ContinueDayLimitFilter::new),
        perDayContinuedHoursLimitFilter(ContinuedHoursLimitFilter::new),
        perDayRestHoursLimitFilter(RestHoursLimitFilter::new);

        private final BiFunction<LimitRule, WorkerCalendar, LimitFilter> factory;
    }

}
