/*
 * Records a count together with a group_id and a dev_org_id, all primitive longs set through the
 * single constructor.
 */
package com.samsung.magicinfo.framework.monitoring.entity;

import java.io.Serializable;

public class FaultInfoEntity implements Serializable {
    
    private static final long serialVersionUID = 4248440603625687292L;
    private long count;
    private long group_id;
    private long dev_org_id;
    
    /**
     * No no-argument constructor exists, so each instance must be created with all three values,
     * for example new FaultInfoEntity(5, 12, 1).
     */
    public FaultInfoEntity(long count, long group_id, long dev_org_id) {
        this.count = count;
        this.group_id = group_id;
        this.dev_org_id = dev_org_id;
    }
    
    public long getCount() {
        return count;
    }
    
    public void setCount(long count) {
        this.count = count;
    }
    
    public long getGroup_id() {
        return group_id;
    }
    
    public void setGroup_id(long group_id) {
        this.group_id = group_id;
    }
    
    public long getDev_org_id() {
        return dev_org_id;
    }
    
    public void setDev_org_id(long dev_org_id) {
        this.dev_org_id = dev_org_id;
    }
}
