/*
 * Serializable time string plus nullable validity flag, with Lombok accessors and chained setters.
 */
package com.selberio.entity.common;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class DeleteAtEntity implements Serializable {

  private static final long serialVersionUID = -8590778741342605341L;
  private String time;
  private Boolean valid;
}
