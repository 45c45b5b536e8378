/*
 * Builds the civil aviation overtime and rest limit rules as one Spring bean,
 * `caacLimitRuleProperties`. `defaultRules` pairs each rule code with a message-template map. Each
 * rule also gets a counting window, a limit, a level and a filter. The templates carry `${...}`
 * placeholders such as `${hasOverTime}` and `${totalOverTime}` for the counted values.
 */
package com.obvira.aerospace.compliance.mmh.caac.config;

import com.obvira.aerospace.compliance.mmh.library.constant.OverType;
import com.obvira.aerospace.compliance.mmh.library.entity.LimitRule;
import com.obvira.aerospace.compliance.mmh.library.properties.LimitRuleProperties;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * @Description: 民航局限制规则配置类
 */
@Configuration
public class CaacLimitRuleConfiguration {

    /**
     * The explicit bean name lets this rule set be injected by name alongside any other
     * `LimitRuleProperties` bean.
     */
    @Bean("caacLimitRuleProperties")
    public LimitRuleProperties limitRuleProperties() {
        LimitRuleProperties limitRuleProperties = new LimitRuleProperties();
        // The rules are built fresh on each call of this method, so the bean holds its own list.
        limitRuleProperties.setRules(defaultRules());

        return limitRuleProperties;
    }

    /**
     * Every rule code gets its own template map, and each map has a `default` message. Most maps
     * add one `overTime` message, but AC-145-14-05 adds three keys instead.
     */
    private List<LimitRule> defaultRules() {

        // AC-145-14-03
        Map<String, String> rule03Map = new HashMap<>(1);
        rule03Map.put("default", "连续三个月累计加班${hasOverTime}小时");
        // 108 hours over the 3-month window averages 36 a month, the same figure as the
        // AC-145-14-02 monthly cap.
        rule03Map.put("overTime", "连续三个月平均累计加班不能超过108小时。目前已累计加班${hasOverTime}小时，本次将累计到${totalOverTime}小时");

        // AC-145-14-02
        Map<String, String> rule02Map = new HashMap<>(1);
        rule02Map.put("default", "本月已累计加班${hasOverTime}小时");
        rule02Map.put("overTime", "本月加班已超过36小时。目前已累计${hasOverTime}小时，本次将累计到${totalOverTime}小时");

        // AC-145-14-07
        Map<String, String> rule07Map = new HashMap<>(1);
        rule07Map.put("default", "本月已累计加班${hasOverTime}小时");
        // The template text matches rule 02, apart from the 50-hour cap.
        rule07Map.put("overTime", "本月加班已超过50小时。目前已累计${hasOverTime}小时，本次将累计到${totalOverTime}小时");

        // AC-145-14-06
        Map<String, String> rule06Map = new HashMap<>(1);
        rule06Map.put("default", "从${continueWorkStartTime}到${continueWorkEndTime}连续工作${continueWorkDays}天");
        // The `continueWorkStart`, `continueWorkEnd` and `continueWorkDays` placeholders describe
        // the run of consecutive working days that includes this overtime.
        rule06Map.put("overTime", "连续工作不超过6天。累计本次加班时间，将从${continueWorkStartTime}到${continueWorkEndTime}连续工作${continueWorkDays}天");

        // AC-145-14-04
        Map<String, String> rule04Map = new HashMap<>(1);
        rule04Map.put("default", "已累计工作${perDayContinueHours}小时");
        // `perDayContinueHours` is the count so far, and `perDayTotalContinueHours` is the count
        // after adding this overtime.
        rule04Map.put("overTime", "连续工作不能超过15小时。目前已累计工作${perDayContinueHours}小时，本次将累计到${perDayTotalContinueHours}小时");

        // AC-145-14-05
        Map<String, String> rule05Map = new HashMap<>(1);
        rule05Map.put("default", "从${perWorkEndDate}到${currentWorkStartDate}, 休息时间为${perDayContinuedRestHours}小时");
        // This rule keys its over-limit messages by the `toString` of an `OverType` constant, not
        // by `overTime`. Here A states only the latest allowed end time.
        rule05Map.put(OverType.A.toString(), "休息间隔不低于12小时。您下次上班时间为：${nextWorkStartDate}，加班结束时间不能晚于：${maxEndTime}");
        // B states only the earliest allowed start time, measured from the previous shift's end.
        rule05Map.put(OverType.B.toString(), "休息间隔不低于12小时。您上次下班时间为：${perWorkEndDate}，加班开始时间不能早于：${minStartTime}");
        // W combines both bounds, with an earliest start and a latest end.
        rule05Map.put(OverType.W.toString(), "休息间隔不低于12小时。您上次下班时间为：${perWorkEndDate}，下次上班时间为：${nextWorkStartDate}，加班开始时间不能早于：${minStartTime}，加班结束时间不能晚于：${maxEndTime}");

        // The list keeps this argument order. Both monthly rules use `perMonthOverLimitFilter` at
        // `CAUTION` level and differ only in the cap (36 or 50) and the trailing argument (1 or
        // 2). AC-145-14-06 gives 6 `DAY` as both its window and its limit.
        return Stream.of(
                new LimitRule("AC-145-14-03", "连续三个月平均累计加班不超过108小时",
                        new LimitRule.ComputeData(3, LimitRule.ComputeUnit.MONTH),
                        new LimitRule.ComputeData(108, LimitRule.ComputeUnit.HOUR),
                        LimitRule.LimitLevel.WARNING, rule03Map, LimitRule.Filter.continueMonthOverLimitFilter),
                new LimitRule("AC-145-14-02", "每月加班累计不超过36小时",
                        new LimitRule.ComputeData(1, LimitRule.ComputeUnit.MONTH),
                        new LimitRule.ComputeData(36, LimitRule.ComputeUnit.HOUR),
                        LimitRule.LimitLevel.CAUTION, rule02Map, LimitRule.Filter.perMonthOverLimitFilter, 1),
                new LimitRule("AC-145-14-07", "每月加班累计不超过50小时",
                        new LimitRule.ComputeData(1, LimitRule.ComputeUnit.MONTH),
                        new LimitRule.ComputeData(50, LimitRule.ComputeUnit.HOUR),
                        LimitRule.LimitLevel.CAUTION, rule07Map, LimitRule.Filter.perMonthOverLimitFilter, 2),
                new LimitRule("AC-145-14-06", "连续工作不超过6天",
                        new LimitRule.ComputeData(6, LimitRule.ComputeUnit.DAY),
                        new LimitRule.ComputeData(6, LimitRule.ComputeUnit.DAY),
                        LimitRule.LimitLevel.WARNING, rule06Map, LimitRule.Filter.continueDayRestLimitFilter),
                new LimitRule("AC-145-14-04", "连续工作不超过15小时",
                        new LimitRule.ComputeData(1, LimitRule.ComputeUnit.DAY),
                        new LimitRule.ComputeData(15, LimitRule.ComputeUnit.HOUR),
                        LimitRule.LimitLevel.WARNING, rule04Map, LimitRule.Filter.perDayContinuedHoursLimitFilter),
                new LimitRule("AC-145-14-05", "休息间隔不低于12小时",
                        new LimitRule.ComputeData(1, LimitRule.ComputeUnit.DAY),
                        new LimitRule.ComputeData(12, LimitRule.ComputeUnit.HOUR),
                        LimitRule.LimitLevel.WARNING, rule05Map, LimitRule.Filter.perDayRestHoursLimitFilter)
        ).collect(Collectors.toList());
    }

}
