/*
 * Records a stored file's storage address, its stored file name and a numeric file id, filled
 * through chained setters.
 */
package com.selberio.entity.staff;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

@Setter
@Getter
@Accessors(chain = true)
@EqualsAndHashCode
@ToString
public class StoreMessageFileEntity implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized forms readable after compatible field changes.
     */
    private static final long serialVersionUID = -138960235036194442L;

    private String document_save_url;//对应的存储地址
    private String document_url;//文件存储名称
    private Integer fileId;//文件ID

}
