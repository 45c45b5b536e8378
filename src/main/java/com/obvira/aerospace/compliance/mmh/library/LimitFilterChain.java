/*
 * Runs a planned work time through an ordered set of limit filters and returns one result per
 * filter, without adding the planned time to any calendar. Filters are kept by rule code, so their
 * order follows first insertion.
 */
package com.obvira.aerospace.compliance.mmh.library;

import com.obvira.aerospace.compliance.mmh.library.entity.LimitResult;
import com.obvira.aerospace.compliance.mmh.library.entity.WorkTime;
import com.obvira.aerospace.compliance.mmh.library.filter.LimitFilter;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * <p>
 * 限制规则过滤链
 * </p>
 */
public class LimitFilterChain {

    private final Map<String, LimitFilter> filters = new LinkedHashMap<>();

    public void addFilter(String code, LimitFilter filter) {
        // A repeated code replaces the earlier filter but keeps its original place in the order.
        filters.put(code, filter);
    }

    /**
     * Checks a planned work time against each filter, in the order added; records nothing.
     */
    public List<LimitResult> doFilter(String workerId, WorkTime workTime) {
        // An empty chain yields an empty list, and each filter reads its own copy of the worker's
        // work times.
        return filters.values().stream()
                .map(filter -> filter.doFilter(workerId, workTime))
                .collect(Collectors.toList());
    }

}
