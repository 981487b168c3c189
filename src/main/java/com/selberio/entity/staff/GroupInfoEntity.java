/*
 * Holds a group's ID, name, owner and member list as a serializable data holder, with Lombok
 * generating accessors, equals, hashCode and toString, and setters that return the object for
 * chaining.
 */
package com.selberio.entity.staff;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class GroupInfoEntity implements Serializable {

  private static final long serialVersionUID = 5886891956044773255L;
  private String groupId;//群ID
  private String groupName;//群名称
  private String ownerId;//群主id
  private List<GroupMemberEntity> groupMember;//成员

  @Data
  @Accessors(chain = true)
  public static class GroupMemberEntity implements Serializable {
    private String userId;//用户id
    private String nickName;//用户昵称
    /**
     * Primitive int, so an unset user type reads as 0 rather than null.
     */
    private int userType;//用户类型
    private String avatar;//用户头像
  }
}
