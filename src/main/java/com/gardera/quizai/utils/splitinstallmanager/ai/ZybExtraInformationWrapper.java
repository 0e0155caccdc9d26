/*
 * Holds an extra-information string, empty by default, and an upload flag, false by default, each
 * exposed through a getter.
 */
package com.gardera.quizai.utils.splitinstallmanager.ai;

public class ZybExtraInformationWrapper {
    public String p_extra_information = "";
    public boolean p_is_upload = false;
    public String getExtraInformationWrapper() {
        return p_extra_information;
    }
    public boolean getIsUpload() {
        return p_is_upload;
    }

}
