// Stand-in for the Umeng push SDK's message: the fields this module reads.
package com.umeng.message.entity;

public class UMessage {
    public int builder_id;
    public String title;
    public String text;
}
