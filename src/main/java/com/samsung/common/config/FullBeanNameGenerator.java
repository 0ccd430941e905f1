package com.samsung.common.config;

import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.beans.factory.support.BeanNameGenerator;

/**
 * Naming beans by fully qualified class name lets classes with the same simple name in different
 * packages register without a name clash.
 */
public class FullBeanNameGenerator implements BeanNameGenerator {
    /**
     * Uses the full class name of the bean as its bean name.
     * @param definition
     * @param registry
     * @return full class name
     */
    public String generateBeanName(BeanDefinition definition, BeanDefinitionRegistry registry) {
        // Can be null for a definition with no class name, such as one built from a factory
        // method.
        return definition.getBeanClassName();
    }
}
