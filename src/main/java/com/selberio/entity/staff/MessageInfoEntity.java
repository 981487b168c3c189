/*
 * Holds a client's message view for serialization: client info, replies, a separately stored reply
 * count, a transfer flag and member lists. Lombok supplies the other accessors with chaining
 * setters, while both reply getters sort the stored list in place by operation time, newest first.
 */
package com.selberio.entity.staff;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class MessageInfoEntity implements Serializable {

  private static final long serialVersionUID = -4834371738410400097L;
  private ClientInfoEntity clientInfo;//用户信息
  private List<ReplyInfoEntity> replyList;//回复信息列表
  private Integer replyCount;//回复消息数量
  private Boolean canEditTransfer;//true 标识可以转接
  private List<SystemAssociateDetailsEntity> systemAssociate;//可转接成员
  private List<SystemAssociateDetailsEntity> otherStaffs;//其他资源
  private List<String> times;//时间

  /**
   * 将获取到的回复信息排序
   *
   * @return 回复信息列表
   */
  public List<ReplyInfoEntity> getReplyList() {
    if (replyList != null) {
      // Sorting the field itself means each call reorders the shared list, and a comparison that
      // throws counts as equal.
      Collections.sort(replyList, (o1, o2) -> {
        try {
          return Long.compare(o2.getOperationTime(), o1.getOperationTime());
        } catch (Exception e) {
          e.printStackTrace();
          return 0;
        }
      });
    }
    return replyList;
  }

  /**
   * 最近消息
   * 排序，并只取最新10条
   *
   * @return 最近10条消息列表
   */
  public List<ReplyInfoEntity> getReplyListCopy() {
    //对获取到的消息列表进行排序
    if (replyList != null) {
      Collections.sort(replyList, (o1, o2) -> {
        try {
          //根据消息的操作时间进行排序，后发送的排在前面
          return Long.compare(o2.getOperationTime(), o1.getOperationTime());
        } catch (Exception e) {
          e.printStackTrace();
          return 0;
        }
      });
    }

    List<ReplyInfoEntity> replyInfoEntities = new ArrayList<>();
    //如果消息列表元素小于10，直接返回
    if (replyList == null || replyList.size() < 10) {
      // Under ten entries the stored list itself is returned, not a copy, and null stays null.
      return replyList;
    }
    //消息列表如果至少有10条，只取回复消息的前10条（即最新的10条）
    for (int i = 0; i < replyList.size() && i < 10; i++) {
      replyInfoEntities.add(replyList.get(i));
    }
    //返回最新的10条回复消息
    return replyInfoEntities;
  }
}
