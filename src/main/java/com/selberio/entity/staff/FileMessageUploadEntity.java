/*
 * Groups a String fileId, a list of document ID strings and a list of StoreMessageFileEntity
 * values into one mutable, serializable bean with chained setters. equals and hashCode cover all
 * three fields, so list contents and order take part in both.
 */
package com.selberio.entity.staff;

import java.io.Serializable;
import java.util.List;

public class FileMessageUploadEntity implements Serializable {
    private static final long serialVersionUID = -138960235036194442L;
    private String          fileId;
    /**
     * The lists are stored by reference as passed, so later changes by the caller are seen here
     * and alter equals and hashCode results.
     */
    private List<String> docIDs;
    private List<StoreMessageFileEntity> list;

    public FileMessageUploadEntity() {
    }

    public String getFileId() {
        return fileId;
    }

    public List<String> getDocIDs() {
        return docIDs;
    }

    public List<StoreMessageFileEntity> getList() {
        return list;
    }

    public FileMessageUploadEntity setFileId(String fileId) {
        this.fileId = fileId;
        return this;
    }

    public FileMessageUploadEntity setDocIDs(List<String> docIDs) {
        this.docIDs = docIDs;
        return this;
    }

    public FileMessageUploadEntity setList(List<StoreMessageFileEntity> list) {
        this.list = list;
        return this;
    }

    protected boolean canEqual(Object other) {
        return other instanceof FileMessageUploadEntity;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof FileMessageUploadEntity)) return false;
        final FileMessageUploadEntity other = (FileMessageUploadEntity) o;
        // Asks the other object through canEqual, so a subclass can refuse equality with a plain
        // instance.
        if (!other.canEqual((Object) this)) return false;
        final Object this$id = this.getFileId();
        final Object other$id = other.getFileId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$docIDs = this.getDocIDs();
        final Object other$docIDs = other.getDocIDs();
        if (this$docIDs == null ? other$docIDs != null : !this$docIDs.equals(other$docIDs)) return false;
        final Object this$list = this.getList();
        final Object other$list = other.getList();
        // List equality compares elements pairwise in order, so it relies on
        // StoreMessageFileEntity's own equals.
        if (this$list == null ? other$list != null : !this$list.equals(other$list)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.getFileId();
        // A null field contributes 43, so with all three null the result is
        // ((1*59+43)*59+43)*59+43 = 357642.
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $docIDs = this.getDocIDs();
        result = result * PRIME + ($docIDs == null ? 43 : $docIDs.hashCode());
        final Object $list = this.getList();
        result = result * PRIME + ($list == null ? 43 : $list.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "FileMessageUploadEntity(fileId=" + this.getFileId() + ", docIDs=" + this.getDocIDs() + ", list=" + this.getList() + ")";
    }
}
