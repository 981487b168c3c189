/*
 * Serializable holder pairing a list of result file details with an Integer flag, using
 * Lombok-generated accessors.
 */
package com.selberio.entity.staff;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.ToString;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
@ToString
public class ResultFilesEntity implements Serializable {
    private static final long serialVersionUID = 8631455596603671167L;

    private List<ResultFilesDetailsEntity> filesList;
    private Integer allRequiredDocuments ;//判断当前是否至少有一个材料不通过
}
