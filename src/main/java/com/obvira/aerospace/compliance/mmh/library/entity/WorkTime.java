/*
 * Holds one span of work, from start to end, flagged as overtime or not.
 */
package com.obvira.aerospace.compliance.mmh.library.entity;

import java.time.LocalDateTime;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * <p>
 * 工作时间（班次或加班）
 * </p>
 */
@Data
@AllArgsConstructor
public class WorkTime {

    private LocalDateTime startTime;

    private LocalDateTime endTime;

    private boolean overTime;

}
