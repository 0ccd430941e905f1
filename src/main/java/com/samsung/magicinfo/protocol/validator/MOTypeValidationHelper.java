/*
 * Fetches a model's node constraints from the shared repository once at construction and wraps
 * them in a new type validator on each getValidator call.
 */
package com.samsung.magicinfo.protocol.validator;

import com.samsung.magicinfo.protocol.compiler.MONodeConstraints;
import com.samsung.magicinfo.protocol.compiler.MOTypeValidator;
import com.samsung.magicinfo.protocol.repository.MORepository;

public class MOTypeValidationHelper {
    /**
     * Constraints of the model this helper was constructed for.
     */
    private final MONodeConstraints constraints;

    public MOTypeValidationHelper(String modelId) {
        constraints = MORepository.getInstance().getMONodeConstraints(modelId);
    }

    public MOTypeValidator getValidator() {
        return new MOTypeValidator(constraints);
    }
}
