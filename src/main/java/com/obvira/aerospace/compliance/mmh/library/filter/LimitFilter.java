package com.obvira.aerospace.compliance.mmh.library.filter;

import com.obvira.aerospace.compliance.mmh.library.core.WorkerCalendar;
import com.obvira.aerospace.compliance.mmh.library.entity.LimitResult;
import com.obvira.aerospace.compliance.mmh.library.entity.LimitRule;
import com.obvira.aerospace.compliance.mmh.library.entity.WorkTime;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import lombok.AllArgsConstructor;

/**
 * <p>
 * 限制规则过滤器
 * </p>
 */
@AllArgsConstructor
public abstract class LimitFilter {

    protected final LimitRule rule;

    private final WorkerCalendar workerCalendar;

    public LimitResult doFilter(String workerId, WorkTime workTime) {
        // The planned work time counts as if recorded
        List<WorkTime> workTimes = workerCalendar.getWorkTimes(workerId);
        workTimes.add(workTime);
        double value = compute(workTimes, workTime);
        return new LimitResult(rule, value, isOver(value));
    }

    /**
     * The figure to compare with the rule's limit, in the unit of that limit.
     */
    protected abstract double compute(List<WorkTime> workTimes, WorkTime planned);

    protected boolean isOver(double value) {
        return value > rule.getLimit().getValue();
    }

    protected static double hours(LocalDateTime start, LocalDateTime end) {
        return Duration.between(start, end).toMinutes() / 60.0;
    }

    /**
     * Work times that touch or overlap merged into continuous stretches, in time order.
     */
    protected static List<WorkTime> stretches(List<WorkTime> workTimes) {
        workTimes.sort(Comparator.comparing(WorkTime::getStartTime));
        List<WorkTime> stretches = new ArrayList<>();
        for (WorkTime workTime : workTimes) {
            int last = stretches.size() - 1;
            if (last < 0 || workTime.getStartTime().isAfter(stretches.get(last).getEndTime())) {
                stretches.add(workTime);
            } else if (workTime.getEndTime().isAfter(stretches.get(last).getEndTime())) {
                stretches.set(last, new WorkTime(stretches.get(last).getStartTime(), workTime.getEndTime(), false));
            }
        }
        return stretches;
    }

    /**
     * Index of the stretch that holds the planned work time.
     */
    protected static int indexOf(List<WorkTime> stretches, WorkTime planned) {
        int i = 0;
        while (stretches.get(i).getEndTime().isBefore(planned.getEndTime())) {
            i++;
        }
        return i;
    }

}
