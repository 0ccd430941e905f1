package com.samsung.magicinfo.framework.kpi.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * One KPI log line: the records it carries, under an id of its own that its records share.
 */
public class LoggingKPI {
    /**
     * Each instance draws its own random id when it is created.
     */
    String uid = UUID.randomUUID().toString();
    List<CategoryKPI> category = new ArrayList<CategoryKPI>();

    public String getUid() {
        return uid;
    }

    public List<CategoryKPI> getCategory() {
        return category;
    }

    /**
     * Replaces the records with the given one.
     */
    public void updateCategory(CategoryKPI categoryKPI) {
        // Clearing first leaves exactly this one record, whatever the list held before. The list
        // object stays the same, so earlier results of getCategory() see the change.
        category.clear();
        category.add(categoryKPI);
    }
}
