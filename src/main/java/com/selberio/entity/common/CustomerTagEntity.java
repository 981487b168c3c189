/*
 * Serializable tag record with Lombok-generated accessors, equals, hashCode and chained setters.
 */
package com.selberio.entity.common;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class CustomerTagEntity implements Serializable {

  private static final long serialVersionUID = 5020458835941283325L;
  /**
   * Timestamps are stored as Long values, unlike the String created_at in ApplicationFile.
   */
  private Long created_at;
  private Long id;
  private Integer level;
  private Integer map_user_count;
  private String name;
  private Long parent_id;
  private Integer ranking;
  private Long updated_at;

}
