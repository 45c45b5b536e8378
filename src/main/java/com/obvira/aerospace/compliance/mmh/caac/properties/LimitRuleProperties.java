/*
 * Holds the maintenance-staff limit rules bound from properties under the compliance.mmh.caac
 * prefix, and falls back to five built-in rules when no rules are configured; the configuration
 * class reads this list to build one filter per rule.
 */
package com.obvira.aerospace.compliance.mmh.caac.properties;

import com.obvira.aerospace.compliance.mmh.library.entity.LimitRule;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * <p>
 * 机务人员限制规则配置
 * </p>
 */
@ConfigurationProperties(prefix = "compliance.mmh.caac")
@Data
public class LimitRuleProperties {

    /**
     * Spring Boot binds a configured rules list as a whole through the Lombok-generated setter, so
     * supplying any rules replaces all five defaults rather than adding to them.
     */
    private List<LimitRule> rules = defaultRules();

    private List<LimitRule> defaultRules() {
        // Each rule pairs a code and description with a span and an amount, a level, an empty
        // string and its filter; for example AC-145-14-03 checks 108 hours across 3 months, which
        // is three times the 36-hour limit per month in AC-145-14-02, and that monthly rule is the
        // only one at CAUTION level.
        return Stream.of(
                new LimitRule("AC-145-14-03", "连续三个月平均累计加班108小时",
                        new LimitRule.ComputeData(3, LimitRule.ComputeUnit.MONTH),
                        new LimitRule.ComputeData(108, LimitRule.ComputeUnit.HOUR),
                        LimitRule.LimitLevel.WARNING,
                        "", LimitRule.Filter.continueMonthOverLimitFilter),
                new LimitRule("AC-145-14-02", "每月加班累计不超过36小时",
                        new LimitRule.ComputeData(1, LimitRule.ComputeUnit.MONTH),
                        new LimitRule.ComputeData(36, LimitRule.ComputeUnit.HOUR),
                        LimitRule.LimitLevel.CAUTION,
                        "", LimitRule.Filter.perMonthOverLimitFilter),
                new LimitRule("AC-145-14-06", "连续工作日不超过6天",
                        new LimitRule.ComputeData(6, LimitRule.ComputeUnit.DAY),
                        new LimitRule.ComputeData(6, LimitRule.ComputeUnit.DAY),
                        LimitRule.LimitLevel.WARNING,
                        "", LimitRule.Filter.continueDayRestLimitFilter),
                new LimitRule("AC-145-14-04", "连续工作不超过15小时",
                        new LimitRule.ComputeData(1, LimitRule.ComputeUnit.DAY),
                        new LimitRule.ComputeData(15, LimitRule.ComputeUnit.HOUR),
                        LimitRule.LimitLevel.WARNING,
                        "", LimitRule.Filter.perDayContinuedHoursLimitFilter),
                new LimitRule("AC-145-14-05", "休息间隔不低于12小时",
                        new LimitRule.ComputeData(1, LimitRule.ComputeUnit.DAY),
                        new LimitRule.ComputeData(12, LimitRule.ComputeUnit.HOUR),
                        LimitRule.LimitLevel.WARNING,
                        "", LimitRule.Filter.perDayRestHoursLimitFilter)
        ).collect(Collectors.toList());
    }

}
