/*
 * Builds the limit filter chain bean by adding one filter per configured limit rule, keyed by the
 * rule code and built against the injected worker calendar; the rules come from the properties
 * bean declared just above.
 */
package com.obvira.aerospace.compliance.mmh.caac.config;

import com.obvira.aerospace.compliance.mmh.caac.properties.LimitRuleProperties;
import com.obvira.aerospace.compliance.mmh.library.LimitFilterChain;
import com.obvira.aerospace.compliance.mmh.library.core.WorkerCalendar;
import com.obvira.aerospace.compliance.mmh.library.entity.LimitRule;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class WorkLimitConfiguration {
    private static final Logger log = LoggerFactory.getLogger(WorkLimitConfiguration.class);

    @Bean
    public LimitRuleProperties limitRuleProperties() {
        return new LimitRuleProperties();
    }

    @Bean
    public LimitFilterChain limitFilterChain(WorkerCalendar workerCalendar) {
        // Inside a @Configuration class this call returns the container's LimitRuleProperties
        // bean, not a fresh object, so bound property values reach the chain and not only the
        // defaults.
        LimitRuleProperties props = this.limitRuleProperties();

        LimitFilterChain filterChain = new LimitFilterChain();
        for (LimitRule rule : props.getRules()) {
            log.info("Adding limit filter {}", rule.getCode());
            filterChain.addFilter(rule.getCode(), rule.getFilter(workerCalendar));
        }

        return filterChain;
    }

}
