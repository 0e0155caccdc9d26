package com.gardera.quizai.data.preference

import com.tencent.mmkv.MMKV

private val _kv: MMKV = MMKV.defaultMMKV()

interface MMKVOwner {
    val kv: MMKV
        get() = _kv
}

/**
 * The key is the delegated property's name, because no property name is passed to MMKVProperty.
 */
fun MMKVOwner.mmkvInt(
    default: Int = 0, keyName: String = ""
) = MMKVProperty(MMKV::decodeInt, MMKV::encode, default)

fun MMKVOwner.mmkvLong(
    default: Long = -1L, keyName: String = ""
) = MMKVProperty(MMKV::decodeLong, MMKV::encode, default)

@Synchronized fun MMKVOwner.mmkvString(
    default: String,
) = MMKVNullablePropertyWithDefault(MMKV::decodeString, MMKV::encode, default)
