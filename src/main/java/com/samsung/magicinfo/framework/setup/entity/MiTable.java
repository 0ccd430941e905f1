/*
 * Describes a database table by name and column list, and decides through compare whether two
 * descriptions match: it sorts both column lists and checks them pair by pair.
 */
package com.samsung.magicinfo.framework.setup.entity;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class MiTable implements Comparable<MiTable>, Serializable{
    private String table;
    private List<MiColumn> columns;
    
    public MiTable(){}
    public MiTable(String table){
        this.table = table;
    }
    
    public String getTable() {
        return table;
    }
    public void setTable(String table) {
        this.table = table;
    }
    
    public List<MiColumn> getColumns() {
        return columns;
    }
    public void setColumns(List<MiColumn> columns) {
        this.columns = columns;
    }
    
    /**
     * Returns false on a differing table name or column count, or on a column whose name, type or
     * length differs, and true otherwise; names and types are compared ignoring case and length
     * with equals. Each check is skipped where this table's own value is null, and the count check
     * needs both lists. Both lists are sorted in place, so the target's list order changes too.
     */
    public boolean compare(MiTable target){
        if(table != null && !table.equalsIgnoreCase(target.getTable()))
            return false;
        
        List<MiColumn> targetColumns = target.getColumns();
        
        if(columns != null)
            Collections.sort(columns);
        if(targetColumns != null)
            Collections.sort(targetColumns);
        if(columns != null && targetColumns != null && columns.size() != targetColumns.size())
            return false;
        
        if(columns != null && targetColumns != null){
            for(int i=0; i<columns.size(); i++){
                MiColumn col = columns.get(i);
                MiColumn targetCol = targetColumns.get(i);
                
                if(col.getColumn() != null && !col.getColumn().equalsIgnoreCase(targetCol.getColumn()))
                    return false;
                
                if(col.getDataType() != null && !col.getDataType().equalsIgnoreCase(targetCol.getDataType()))
                    return false;
                
                if(col.getLength() != null && !col.getLength().equals(targetCol.getLength()))
                    return false;
            }
        }
        
        return true;
    }
    
    /**
     * Orders tables by name with case-sensitive String.compareTo, and a null name on this table
     * throws.
     */
    @Override
    public int compareTo(MiTable tab) {
        return table.compareTo(tab.getTable());
    }
}
