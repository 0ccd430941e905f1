/*
 * Base for per-operation validators of MO traffic. The constructor loads the model's MO tree and
 * type validator, fails if either is missing, and then lets the subclass fix the operation name
 * used for access checks. Subclasses implement the two validate methods using the path lookup,
 * type check and access check helpers defined here.
 */
package com.samsung.magicinfo.protocol.validator;

import com.samsung.magicinfo.exception.InvalidMOFormatException;
import com.samsung.magicinfo.exception.NotFoundMOTreeException;
import com.samsung.magicinfo.protocol.compiler.MOTree;
import com.samsung.magicinfo.protocol.compiler.MOTreeNode;
import com.samsung.magicinfo.protocol.compiler.MOTypeValidator;
import com.samsung.magicinfo.protocol.entity.MOMsg;
import com.samsung.magicinfo.protocol.repository.MORepository;
import com.samsung.magicinfo.protocol.rmql.AppBO;

public abstract class MOValidator {

    protected String operation;
    private MOTree moTree;
    private MOTypeValidator moTypeValidator;
    private MOAccessValidator moAccessValidator;

    /**
     * setOperation runs inside this constructor, before any subclass field initializers, so
     * overrides must only assign operation. The type helper is built even when the tree lookup
     * returned null; the missing tree is reported only afterwards.
     */
    public MOValidator(String modelId) throws NotFoundMOTreeException {        
        moTree = MORepository.getInstance().getMOTree(modelId);
        
        MOTypeValidationHelper typeValidationHelper = new MOTypeValidationHelper(modelId);
        moTypeValidator= typeValidationHelper.getValidator();
        
        if(moTree == null || moTypeValidator == null)
        {
            throw new NotFoundMOTreeException();
        }

        this.moAccessValidator = MOAccessValidator.getInstance();
        setOperation();
    }

    // template method
    public abstract boolean validateAppBO(AppBO appBO) throws InvalidMOFormatException;
    public abstract boolean validateMOMsg(MOMsg moMsg) throws InvalidMOFormatException;

    protected abstract void setOperation();



    /**
     * Returns null when the path is not in the tree, and every caller treats that as an invalid
     * path.
     */
    public MOTreeNode validateMOPath(String moPath) {
        return moTree.getMOTreeNode(moPath);
    }
    
    protected boolean validateMOType(String constraintName, String data)
    {
        return moTypeValidator.isValid(constraintName, data);
    } 

    protected boolean validateMOAccessType(String operation, int accessType, String access) {
        return moAccessValidator.isValid(operation, accessType, access);
    }
}
