/*
 * Boots the application context, fills its calendar bean with fixed work times, and checks planned
 * work through its chain bean, comparing the joined results as text. Each check runs in a new
 * context that closes afterwards, so it starts from an empty calendar.
 */
package com.obvira.aerospace.compliance.mmh;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.obvira.aerospace.compliance.mmh.library.LimitFilterChain;
import com.obvira.aerospace.compliance.mmh.library.core.WorkerCalendar;
import com.obvira.aerospace.compliance.mmh.library.entity.WorkTime;

import java.time.LocalDateTime;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * <p>
 * 限制规则链测试，经由 MmhApplication 启动的 Spring 上下文
 * </p>
 */
class MmhApplicationTest {

    private static WorkTime workTime(String start, String end, boolean overTime) {
        return new WorkTime(LocalDateTime.parse(start), LocalDateTime.parse(end), overTime);
    }

    /**
     * Starts the application, records w1's example work times and checks the planned ones for
     * the worker, one line of "code value [over]" per check.
     */
    private static String check(String[] properties, String workerId, WorkTime... planned) {
        try (ConfigurableApplicationContext context = new SpringApplicationBuilder(MmhApplication.class)
                .properties(properties).run()) {
            WorkerCalendar calendar = context.getBean(WorkerCalendar.class);
            // Six day shifts, 1–6 March 08:00–17:00, none of them overtime; the overtime lines add
            // 12 hours in January and 3 hours on 2 March.
            for (int day = 1; day <= 6; day++) {
                calendar.addWorkTime("w1", workTime("2026-03-0" + day + "T08:00", "2026-03-0" + day + "T17:00", false));
            }
            calendar.addWorkTime("w1", workTime("2026-01-10T18:00", "2026-01-11T06:00", true));
            calendar.addWorkTime("w1", workTime("2026-03-02T17:00", "2026-03-02T20:00", true));
            LimitFilterChain chain = context.getBean(LimitFilterChain.class);
            StringBuilder lines = new StringBuilder();
            // Planned times are checked one after another without being added, so a later check
            // does not see an earlier one.
            for (WorkTime workTime : planned) {
                lines.append(chain.doFilter(workerId, workTime).stream()
                        .map(result -> result.getRule().getCode() + " " + result.getValue() + (result.isOver() ? " over" : ""))
                        .collect(Collectors.joining(", "))).append('\n');
            }
            return lines.toString();
        }
    }

    /**
     * The second planned time, 5 March 21:00–23:00, gives 17 and 5 hours of overtime, 6 days, a
     * 2-hour stretch, and a 4-hour rest after the 5 March shift. Worker w2 has nothing recorded,
     * so its 40-hour span stands alone with an infinite rest.
     */
    @Test
    void defaultRulesCheckEachLimitWithoutRecording() {
        // First line: overtime is 12 + 3 + 9 = 24 over three months and 12 in March, days 1–7
        // March give 7, the stretch from 6 March 08:00 to 7 March 02:00 gives 18, and the rest
        // from 5 March 17:00 is 15.
        assertEquals("AC-145-14-03 24.0, AC-145-14-02 12.0, AC-145-14-06 7.0 over, AC-145-14-04 18.0 over, AC-145-14-05 15.0\n"
                        + "AC-145-14-03 17.0, AC-145-14-02 5.0, AC-145-14-06 6.0, AC-145-14-04 2.0, AC-145-14-05 4.0 over\n"
                        + "AC-145-14-03 40.0, AC-145-14-02 40.0 over, AC-145-14-06 2.0, AC-145-14-04 40.0 over, AC-145-14-05 Infinity\n",
                check(new String[0], "w1",
                        workTime("2026-03-06T17:00", "2026-03-07T02:00", true),
                        workTime("2026-03-05T21:00", "2026-03-05T23:00", true))
                        + check(new String[0], "w2", workTime("2026-03-20T00:00", "2026-03-21T16:00", true)));
    }

    @Test
    void configuredRulesReplaceTheDefaults() {
        WorkTime planned = workTime("2026-03-06T17:00", "2026-03-07T02:00", true);
        // Only the configured rule runs, and its limit of 20 leaves the 18-hour stretch unflagged.
        assertEquals("AC-145-14-04 18.0\n", check(new String[] {"compliance.mmh.caac.rules[0].code=AC-145-14-04",
                "compliance.mmh.caac.rules[0].limit.value=20",
                "compliance.mmh.caac.rules[0].filter=perDayContinuedHoursLimitFilter"}, "w1", planned));
        // The expected empty line means no filter ran for an empty rules property.
        assertEquals("\n", check(new String[] {"compliance.mmh.caac.rules="}, "w1", planned));
    }

}
