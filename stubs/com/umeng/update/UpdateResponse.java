// Stand-in for the Umeng update SDK: what an update check found.
package com.umeng.update;

public class UpdateResponse {
    public String version;
}
