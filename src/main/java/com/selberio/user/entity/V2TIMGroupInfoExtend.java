/*
 * Pairs IM group info with a list of member avatar entries; Lombok generates chainable accessors.
 */
package com.selberio.user.entity;

import com.tencent.imsdk.v2.V2TIMGroupInfo;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 群组信息及群成员头像（头像地址或默认头像资源id）
 */
@Data
@Accessors(chain = true)
public class V2TIMGroupInfoExtend {
    private V2TIMGroupInfo v2TIMGroupInfo;
    private List<Object> list;
}
