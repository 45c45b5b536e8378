package com.obvira.aerospace.compliance.mmh.library.entity;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * <p>
 * 限制规则检查结果
 * </p>
 */
@Data
@AllArgsConstructor
public class LimitResult {

    private LimitRule rule;

    /**
     * In the unit of the rule's limit.
     */
    private double value;

    private boolean over;

}
