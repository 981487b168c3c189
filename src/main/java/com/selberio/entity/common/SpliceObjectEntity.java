/*
 * Wraps a list of SpliceDataEntity groups in one serializable object with chained Lombok setters.
 */
package com.selberio.entity.common;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class SpliceObjectEntity implements Serializable {


    private static final long serialVersionUID = -3430578810838126719L;

    private List<SpliceDataEntity> spliceData;
}
