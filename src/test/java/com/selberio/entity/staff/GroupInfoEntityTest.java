/*
 * Round-trips a group with one member through Java serialization in memory and checks that the
 * copy equals the original.
 */
package com.selberio.entity.staff;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

public class GroupInfoEntityTest {

    /** 群信息（含成员）可放入 Intent / Bundle：经 Java 序列化后不变 */
    @Test
    public void groupWithMembersSurvivesSerialization() throws Exception {
        GroupInfoEntity group = new GroupInfoEntity().setGroupId("group01").setGroupName("小明的留学服务群")
                .setGroupMember(List.of(new GroupInfoEntity.GroupMemberEntity().setUserId("teacher01").setNickName("王老师")));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the stream in the try block flushes every written byte before toByteArray reads
        // them.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(group);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            // The check is only as deep as GroupInfoEntity's equals.
            assertEquals(group, in.readObject());
        }
    }
}
