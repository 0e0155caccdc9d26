package com.baidu.homework.common.net.model.v1;

/**
 * Reply of the antispam init call (POST /pluto/app/antispam); nothing reads its fields.
 */
public class PlutoAntispam {
}
