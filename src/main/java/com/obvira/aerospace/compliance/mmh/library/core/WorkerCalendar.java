/*
 * Keeps each worker's recorded work times in memory, appended in call order with no merging or
 * duplicate checks.
 */
package com.obvira.aerospace.compliance.mmh.library.core;

import com.obvira.aerospace.compliance.mmh.library.entity.WorkTime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * <p>
 * 机务人员工作日历，在内存中记录每人的工作时间
 * </p>
 */
@Component
public class WorkerCalendar {

    private final Map<String, List<WorkTime>> workTimes = new HashMap<>();

    public void addWorkTime(String workerId, WorkTime workTime) {
        // A worker's list is created on the first add.
        workTimes.computeIfAbsent(workerId, id -> new ArrayList<>()).add(workTime);
    }

    /**
     * A new list each call: the worker's recorded work times.
     */
    public List<WorkTime> getWorkTimes(String workerId) {
        // Copying lets a filter add the planned time and sort the list without changing the
        // record; an unknown worker gives an empty list.
        return new ArrayList<>(workTimes.getOrDefault(workerId, List.of()));
    }

}
