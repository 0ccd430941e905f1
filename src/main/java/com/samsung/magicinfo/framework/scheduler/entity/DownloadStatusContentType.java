/*
 * Pairs a content id with a program id as a serializable value. Both equals and hashCode use the
 * two ids, so instances can serve as hash set or map keys.
 */
package com.samsung.magicinfo.framework.scheduler.entity;

import java.io.Serializable;
import java.util.Objects;

public class DownloadStatusContentType implements Serializable {

    private static final long serialVersionUID = 1L;
    String content_id;
    String program_id;

    /**
     * @return content_id
     */
    public String getContent_id() {
        return content_id;
    }

    /**
     * @param content_id セットする content_id
     */
    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    /**
     * @return program_id
     */
    public String getProgram_id() {
        return program_id;
    }

    /**
     * @param program_id セットする program_id
     */
    public void setProgram_id(String program_id) {
        this.program_id = program_id;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (obj == this) {
            return true;
        }

        // instanceof also accepts subclasses, so a subclass instance with the same two ids
        // compares equal.
        if (!(obj instanceof DownloadStatusContentType)) {
            return false;
        }

        DownloadStatusContentType downloadStatusContentType = (DownloadStatusContentType) obj;
        // Objects.equals treats two nulls as equal. For example, (c1, null) matches (c1, null),
        // but (c1, p1) does not match (c1, p2).
        if (Objects.equals(downloadStatusContentType.getContent_id(), content_id) && Objects.equals(downloadStatusContentType.getProgram_id(), program_id)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal pairs share a hash. Changing
        // an id after insertion into a HashSet leaves the entry under its old hash.
        return Objects.hash(content_id, program_id);
    }
}
