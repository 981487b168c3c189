/*
 * Holds one document record as a plain mutable bean of twenty-seven nullable fields, with value
 * semantics over all of them. Each setter returns the same instance, so a record can be built in
 * one chained expression. equals, hashCode and toString read every field through its getter, so
 * the three stay in step only while their field lists match. Because the hash covers every mutable
 * field, an instance must not be changed while it is a key in a hash-based map or set. The class
 * is Serializable with a pinned version number, so its field set also fixes its serialized form.
 */
package com.selberio.entity.staff;

import java.io.Serializable;

/**
 * Extends only Object, so equality and hashing come entirely from the overrides below; a subclass
 * that adds fields should override canEqual as well as equals so that comparisons stay symmetric.
 */
public class DocumentEntity implements Serializable {
    /**
     * Fixed explicitly so the serialized form does not depend on a computed default; changing it
     * makes streams written with the old value fail to deserialize into this class.
     */
    private static final long serialVersionUID = -4618178262043285914L;
    /**
     * The URL and path fields are plain Strings with no format checks; any value, including null
     * or empty, is stored and compared exactly as given.
     */
    private String url;
    private String fileUrl;
    private String pdfUrl;
    private String thumbnailUrl;
    private String all_images;
    /**
     * created_at, deleted_at, updated_at and finalMarkAt are held as Strings and never parsed
     * here, so equals compares them by exact text.
     */
    private String created_at;
    /**
     * Identifier fields use boxed Long, so null is a legal value and is distinct from 0L in equals
     * and hashCode.
     */
    private Long customer_id;
    private String deleted_at;
    private Long element_id;
    private String file_path;
    private Integer file_type;
    private Integer finalMark;
    private String finalMarkAt;
    private String finalMarkBy;
    private Long final_mark_operator_id;
    private String format;
    private Long id;
    /**
     * finalMark and the is_ fields are boxed Integer rather than boolean or int; nothing here
     * limits them to particular values, and null differs from 0 under equals.
     */
    private Integer is_customer_document;
    private Integer is_mandatory;
    private Integer is_read;
    private Integer is_verified;
    private String name;
    private String pdf_path;
    /**
     * size is a boxed Long with no range check, so negative or null values are stored unchanged.
     */
    private Long size;
    private String thumbnail_path;
    private String updated_at;
    private Long uploaded_by;

    /**
     * Leaves every field null; until callers fill it in through the setters, equals treats two
     * fresh instances as equal and hashCode gives them the same value.
     */
    public DocumentEntity() {
    }

    /**
     * Getters return the stored reference as is, with no defaulting, so any of them can return
     * null on a freshly built instance.
     */
    public String getUrl() {
        return url;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getAll_images() {
        return all_images;
    }

    public String getCreated_at() {
        return created_at;
    }

    public Long getCustomer_id() {
        return customer_id;
    }

    public String getDeleted_at() {
        return deleted_at;
    }

    public Long getElement_id() {
        return element_id;
    }

    public String getFile_path() {
        return file_path;
    }

    public Integer getFile_type() {
        return file_type;
    }

    public Integer getFinalMark() {
        return finalMark;
    }

    public String getFinalMarkAt() {
        return finalMarkAt;
    }

    public String getFinalMarkBy() {
        return finalMarkBy;
    }

    public Long getFinal_mark_operator_id() {
        return final_mark_operator_id;
    }

    public String getFormat() {
        return format;
    }

    public Long getId() {
        return id;
    }

    public Integer getIs_customer_document() {
        return is_customer_document;
    }

    public Integer getIs_mandatory() {
        return is_mandatory;
    }

    public Integer getIs_read() {
        return is_read;
    }

    public Integer getIs_verified() {
        return is_verified;
    }

    public String getName() {
        return name;
    }

    public String getPdf_path() {
        return pdf_path;
    }

    public Long getSize() {
        return size;
    }

    public String getThumbnail_path() {
        return thumbnail_path;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public Long getUploaded_by() {
        return uploaded_by;
    }

    /**
     * Each setter stores the argument without validation and returns this, so calls chain: new
     * DocumentEntity().setId(7L).setName(n) yields one instance with id 7, the given name and
     * every other field still null.
     */
    public DocumentEntity setUrl(String url) {
        this.url = url;
        return this;
    }

    public DocumentEntity setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
        return this;
    }

    public DocumentEntity setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
        return this;
    }

    public DocumentEntity setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
        return this;
    }

    public DocumentEntity setAll_images(String all_images) {
        this.all_images = all_images;
        return this;
    }

    public DocumentEntity setCreated_at(String created_at) {
        this.created_at = created_at;
        return this;
    }

    public DocumentEntity setCustomer_id(Long customer_id) {
        this.customer_id = customer_id;
        return this;
    }

    public DocumentEntity setDeleted_at(String deleted_at) {
        this.deleted_at = deleted_at;
        return this;
    }

    public DocumentEntity setElement_id(Long element_id) {
        this.element_id = element_id;
        return this;
    }

    public DocumentEntity setFile_path(String file_path) {
        this.file_path = file_path;
        return this;
    }

    public DocumentEntity setFile_type(Integer file_type) {
        this.file_type = file_type;
        return this;
    }

    public DocumentEntity setFinalMark(Integer finalMark) {
        this.finalMark = finalMark;
        return this;
    }

    public DocumentEntity setFinalMarkAt(String finalMarkAt) {
        this.finalMarkAt = finalMarkAt;
        return this;
    }

    public DocumentEntity setFinalMarkBy(String finalMarkBy) {
        this.finalMarkBy = finalMarkBy;
        return this;
    }

    public DocumentEntity setFinal_mark_operator_id(Long final_mark_operator_id) {
        this.final_mark_operator_id = final_mark_operator_id;
        return this;
    }

    public DocumentEntity setFormat(String format) {
        this.format = format;
        return this;
    }

    /**
     * Setting id does not change what equality means: an instance still differs from one with the
     * same id if any other field differs.
     */
    public DocumentEntity setId(Long id) {
        this.id = id;
        return this;
    }

    public DocumentEntity setIs_customer_document(Integer is_customer_document) {
        this.is_customer_document = is_customer_document;
        return this;
    }

    public DocumentEntity setIs_mandatory(Integer is_mandatory) {
        this.is_mandatory = is_mandatory;
        return this;
    }

    public DocumentEntity setIs_read(Integer is_read) {
        this.is_read = is_read;
        return this;
    }

    public DocumentEntity setIs_verified(Integer is_verified) {
        this.is_verified = is_verified;
        return this;
    }

    public DocumentEntity setName(String name) {
        this.name = name;
        return this;
    }

    public DocumentEntity setPdf_path(String pdf_path) {
        this.pdf_path = pdf_path;
        return this;
    }

    public DocumentEntity setSize(Long size) {
        this.size = size;
        return this;
    }

    public DocumentEntity setThumbnail_path(String thumbnail_path) {
        this.thumbnail_path = thumbnail_path;
        return this;
    }

    public DocumentEntity setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
        return this;
    }

    public DocumentEntity setUploaded_by(Long uploaded_by) {
        this.uploaded_by = uploaded_by;
        return this;
    }

    /**
     * Called by equals on the other object, so an instance of a subclass that overrides this to
     * require its own type will refuse equality with a plain DocumentEntity from either side.
     */
    protected boolean canEqual(Object other) {
        // Returns true for any DocumentEntity or subclass instance and false for null, since
        // instanceof rejects null.
        return other instanceof DocumentEntity;
    }

    /**
     * Two instances are equal only when every one of the twenty-seven fields matches, so two
     * records with the same id but different updated_at text are not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        // The instanceof test also returns false for null, so equals(null) is false without a
        // separate check.
        if (!(o instanceof DocumentEntity)) return false;
        final DocumentEntity other = (DocumentEntity) o;
        // Asks the other side, not this one, whether it accepts the comparison; this keeps
        // a.equals(b) and b.equals(a) in agreement when one of them is a subclass instance that
        // overrides canEqual.
        if (!other.canEqual((Object) this)) return false;
        // Fields are read through getters rather than directly, so a subclass that overrides a
        // getter changes what equals compares.
        final Object this$url = this.getUrl();
        final Object other$url = other.getUrl();
        // Each field uses the same null-aware rule: both null counts as a match, exactly one null
        // is a mismatch, and otherwise the values' own equals decides, so Long 5 and Long 5 match
        // even as distinct objects.
        if (this$url == null ? other$url != null : !this$url.equals(other$url)) return false;
        final Object this$fileUrl = this.getFileUrl();
        final Object other$fileUrl = other.getFileUrl();
        // Checks return on the first differing field, so their order affects only how much work is
        // done, not the result.
        if (this$fileUrl == null ? other$fileUrl != null : !this$fileUrl.equals(other$fileUrl)) return false;
        final Object this$pdfUrl = this.getPdfUrl();
        final Object other$pdfUrl = other.getPdfUrl();
        if (this$pdfUrl == null ? other$pdfUrl != null : !this$pdfUrl.equals(other$pdfUrl)) return false;
        final Object this$thumbnailUrl = this.getThumbnailUrl();
        final Object other$thumbnailUrl = other.getThumbnailUrl();
        if (this$thumbnailUrl == null ? other$thumbnailUrl != null : !this$thumbnailUrl.equals(other$thumbnailUrl))
            return false;
        final Object this$all_images = this.getAll_images();
        final Object other$all_images = other.getAll_images();
        if (this$all_images == null ? other$all_images != null : !this$all_images.equals(other$all_images))
            return false;
        final Object this$created_at = this.getCreated_at();
        final Object other$created_at = other.getCreated_at();
        if (this$created_at == null ? other$created_at != null : !this$created_at.equals(other$created_at))
            return false;
        final Object this$customer_id = this.getCustomer_id();
        final Object other$customer_id = other.getCustomer_id();
        if (this$customer_id == null ? other$customer_id != null : !this$customer_id.equals(other$customer_id))
            return false;
        final Object this$deleted_at = this.getDeleted_at();
        final Object other$deleted_at = other.getDeleted_at();
        if (this$deleted_at == null ? other$deleted_at != null : !this$deleted_at.equals(other$deleted_at))
            return false;
        final Object this$element_id = this.getElement_id();
        final Object other$element_id = other.getElement_id();
        if (this$element_id == null ? other$element_id != null : !this$element_id.equals(other$element_id))
            return false;
        final Object this$file_path = this.getFile_path();
        final Object other$file_path = other.getFile_path();
        if (this$file_path == null ? other$file_path != null : !this$file_path.equals(other$file_path)) return false;
        final Object this$file_type = this.getFile_type();
        final Object other$file_type = other.getFile_type();
        if (this$file_type == null ? other$file_type != null : !this$file_type.equals(other$file_type)) return false;
        final Object this$finalMark = this.getFinalMark();
        final Object other$finalMark = other.getFinalMark();
        if (this$finalMark == null ? other$finalMark != null : !this$finalMark.equals(other$finalMark)) return false;
        final Object this$finalMarkAt = this.getFinalMarkAt();
        final Object other$finalMarkAt = other.getFinalMarkAt();
        if (this$finalMarkAt == null ? other$finalMarkAt != null : !this$finalMarkAt.equals(other$finalMarkAt))
            return false;
        final Object this$finalMarkBy = this.getFinalMarkBy();
        final Object other$finalMarkBy = other.getFinalMarkBy();
        if (this$finalMarkBy == null ? other$finalMarkBy != null : !this$finalMarkBy.equals(other$finalMarkBy))
            return false;
        final Object this$final_mark_operator_id = this.getFinal_mark_operator_id();
        final Object other$final_mark_operator_id = other.getFinal_mark_operator_id();
        if (this$final_mark_operator_id == null ? other$final_mark_operator_id != null : !this$final_mark_operator_id.equals(other$final_mark_operator_id))
            return false;
        final Object this$format = this.getFormat();
        final Object other$format = other.getFormat();
        if (this$format == null ? other$format != null : !this$format.equals(other$format)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        // id gets no special weight; it is compared in sequence like any other field.
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$is_customer_document = this.getIs_customer_document();
        final Object other$is_customer_document = other.getIs_customer_document();
        if (this$is_customer_document == null ? other$is_customer_document != null : !this$is_customer_document.equals(other$is_customer_document))
            return false;
        final Object this$is_mandatory = this.getIs_mandatory();
        final Object other$is_mandatory = other.getIs_mandatory();
        if (this$is_mandatory == null ? other$is_mandatory != null : !this$is_mandatory.equals(other$is_mandatory))
            return false;
        final Object this$is_read = this.getIs_read();
        final Object other$is_read = other.getIs_read();
        if (this$is_read == null ? other$is_read != null : !this$is_read.equals(other$is_read)) return false;
        final Object this$is_verified = this.getIs_verified();
        final Object other$is_verified = other.getIs_verified();
        if (this$is_verified == null ? other$is_verified != null : !this$is_verified.equals(other$is_verified))
            return false;
        final Object this$name = this.getName();
        final Object other$name = other.getName();
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) return false;
        final Object this$pdf_path = this.getPdf_path();
        final Object other$pdf_path = other.getPdf_path();
        if (this$pdf_path == null ? other$pdf_path != null : !this$pdf_path.equals(other$pdf_path)) return false;
        final Object this$size = this.getSize();
        final Object other$size = other.getSize();
        if (this$size == null ? other$size != null : !this$size.equals(other$size)) return false;
        final Object this$thumbnail_path = this.getThumbnail_path();
        final Object other$thumbnail_path = other.getThumbnail_path();
        if (this$thumbnail_path == null ? other$thumbnail_path != null : !this$thumbnail_path.equals(other$thumbnail_path))
            return false;
        final Object this$updated_at = this.getUpdated_at();
        final Object other$updated_at = other.getUpdated_at();
        if (this$updated_at == null ? other$updated_at != null : !this$updated_at.equals(other$updated_at))
            return false;
        final Object this$uploaded_by = this.getUploaded_by();
        final Object other$uploaded_by = other.getUploaded_by();
        if (this$uploaded_by == null ? other$uploaded_by != null : !this$uploaded_by.equals(other$uploaded_by))
            return false;
        // Reached only when all twenty-seven fields passed the null-aware check above.
        return true;
    }

    /**
     * Combines the same twenty-seven fields, in the same order, that equals compares, so equal
     * instances always hash alike; a field added to one method and not the other would break that.
     */
    @Override
    public int hashCode() {
        // Each step multiplies the running result by 59 and adds the field's hash, so the position
        // of a value matters: swapping two fields' values usually changes the result.
        final int PRIME = 59;
        int result = 1;
        // Values come from the getters, matching equals, so an overriding getter affects both
        // methods alike.
        final Object $url = this.getUrl();
        // A null field contributes 43 in place of a hash; with every field null, the first step
        // gives 1*59+43 = 102 and the second 102*59+43 = 6061, continuing the same way for all
        // twenty-seven fields.
        result = result * PRIME + ($url == null ? 43 : $url.hashCode());
        final Object $fileUrl = this.getFileUrl();
        result = result * PRIME + ($fileUrl == null ? 43 : $fileUrl.hashCode());
        final Object $pdfUrl = this.getPdfUrl();
        result = result * PRIME + ($pdfUrl == null ? 43 : $pdfUrl.hashCode());
        final Object $thumbnailUrl = this.getThumbnailUrl();
        result = result * PRIME + ($thumbnailUrl == null ? 43 : $thumbnailUrl.hashCode());
        final Object $all_images = this.getAll_images();
        result = result * PRIME + ($all_images == null ? 43 : $all_images.hashCode());
        final Object $created_at = this.getCreated_at();
        result = result * PRIME + ($created_at == null ? 43 : $created_at.hashCode());
        final Object $customer_id = this.getCustomer_id();
        result = result * PRIME + ($customer_id == null ? 43 : $customer_id.hashCode());
        final Object $deleted_at = this.getDeleted_at();
        result = result * PRIME + ($deleted_at == null ? 43 : $deleted_at.hashCode());
        final Object $element_id = this.getElement_id();
        result = result * PRIME + ($element_id == null ? 43 : $element_id.hashCode());
        final Object $file_path = this.getFile_path();
        result = result * PRIME + ($file_path == null ? 43 : $file_path.hashCode());
        final Object $file_type = this.getFile_type();
        result = result * PRIME + ($file_type == null ? 43 : $file_type.hashCode());
        final Object $finalMark = this.getFinalMark();
        result = result * PRIME + ($finalMark == null ? 43 : $finalMark.hashCode());
        final Object $finalMarkAt = this.getFinalMarkAt();
        result = result * PRIME + ($finalMarkAt == null ? 43 : $finalMarkAt.hashCode());
        final Object $finalMarkBy = this.getFinalMarkBy();
        result = result * PRIME + ($finalMarkBy == null ? 43 : $finalMarkBy.hashCode());
        final Object $final_mark_operator_id = this.getFinal_mark_operator_id();
        result = result * PRIME + ($final_mark_operator_id == null ? 43 : $final_mark_operator_id.hashCode());
        final Object $format = this.getFormat();
        result = result * PRIME + ($format == null ? 43 : $format.hashCode());
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $is_customer_document = this.getIs_customer_document();
        result = result * PRIME + ($is_customer_document == null ? 43 : $is_customer_document.hashCode());
        final Object $is_mandatory = this.getIs_mandatory();
        result = result * PRIME + ($is_mandatory == null ? 43 : $is_mandatory.hashCode());
        final Object $is_read = this.getIs_read();
        result = result * PRIME + ($is_read == null ? 43 : $is_read.hashCode());
        final Object $is_verified = this.getIs_verified();
        result = result * PRIME + ($is_verified == null ? 43 : $is_verified.hashCode());
        final Object $name = this.getName();
        result = result * PRIME + ($name == null ? 43 : $name.hashCode());
        final Object $pdf_path = this.getPdf_path();
        result = result * PRIME + ($pdf_path == null ? 43 : $pdf_path.hashCode());
        final Object $size = this.getSize();
        result = result * PRIME + ($size == null ? 43 : $size.hashCode());
        final Object $thumbnail_path = this.getThumbnail_path();
        result = result * PRIME + ($thumbnail_path == null ? 43 : $thumbnail_path.hashCode());
        final Object $updated_at = this.getUpdated_at();
        result = result * PRIME + ($updated_at == null ? 43 : $updated_at.hashCode());
        final Object $uploaded_by = this.getUploaded_by();
        result = result * PRIME + ($uploaded_by == null ? 43 : $uploaded_by.hashCode());
        // The int arithmetic wraps silently on overflow across the twenty-seven steps, so the
        // value can be negative; it stays consistent with equals all the same.
        return result;
    }

    /**
     * Builds the text from the getters in declaration order, and every field, including paths and
     * URLs, appears in the output.
     */
    @Override
    public String toString() {
        // String concatenation turns each getter result into text via String.valueOf, so null
        // fields print as the word null instead of throwing.
        return "DocumentEntity(url=" + this.getUrl() + ", fileUrl=" + this.getFileUrl() + ", pdfUrl=" + this.getPdfUrl() + ", thumbnailUrl=" + this.getThumbnailUrl() + ", all_images=" + this.getAll_images() + ", created_at=" + this.getCreated_at() + ", customer_id=" + this.getCustomer_id() + ", deleted_at=" + this.getDeleted_at() + ", element_id=" + this.getElement_id() + ", file_path=" + this.getFile_path() + ", file_type=" + this.getFile_type() + ", finalMark=" + this.getFinalMark() + ", finalMarkAt=" + this.getFinalMarkAt() + ", finalMarkBy=" + this.getFinalMarkBy() + ", final_mark_operator_id=" + this.getFinal_mark_operator_id() + ", format=" + this.getFormat() + ", id=" + this.getId() + ", is_customer_document=" + this.getIs_customer_document() + ", is_mandatory=" + this.getIs_mandatory() + ", is_read=" + this.getIs_read() + ", is_verified=" + this.getIs_verified() + ", name=" + this.getName() + ", pdf_path=" + this.getPdf_path() + ", size=" + this.getSize() + ", thumbnail_path=" + this.getThumbnail_path() + ", updated_at=" + this.getUpdated_at() + ", uploaded_by=" + this.getUploaded_by() + ")";
    }
}
