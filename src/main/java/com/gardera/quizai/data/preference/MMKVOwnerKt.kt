package com.gardera.quizai.data.preference

import com.tencent.mmkv.MMKV

private val _kv: MMKV = MMKV.defaultMMKV()

interface MMKVOwner {
    val kv: MMKV
        get() = _kv
}

/**
 * The key is keyName, or the delegated property's name when keyName is empty.
 */
fun MMKVOwner.mmkvInt(
    default: Int = 0, keyName: String = ""
) = MMKVProperty(MMKV::decodeInt, MMKV::encode, default, keyName)

fun MMKVOwner.mmkvLong(
    default: Long = -1L, keyName: String = ""
) = MMKVProperty(MMKV::decodeLong, MMKV::encode, default, keyName)

@Synchronized fun MMKVOwner.mmkvString(
    default: String,
) = MMKVNullablePropertyWithDefault(MMKV::decodeString, MMKV::encode, default)
