/*
 * Starts the Spring Boot application; the test builds its context from this class and fetches the
 * calendar and chain beans.
 */
package com.obvira.aerospace.compliance.mmh;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * <p>
 * 机务人员工时合规检查启动类
 * </p>
 */
@SpringBootApplication
public class MmhApplication {

    public static void main(String[] args) {
        SpringApplication.run(MmhApplication.class, args);
    }

}
