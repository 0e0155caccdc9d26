#!/usr/bin/env python3
"""Renumber resource *type* ids (package 0x7f) in an aapt-built resource apk.

Debian's aapt 1 insists that `attr` is type 0x01 in the app package, while the
app's fixed resource ids put it elsewhere (anim=0x01, attr=0x04, ...).  The build
therefore runs aapt with attr at 0x01 and other types swapped, then calls this
tool to permute the type ids back: it rewrites resources.arsc (type/typeSpec ids,
type string pool, chunk order, every reference, bag key and parent), every
compiled binary XML (resource map, attribute values, attribute order) and,
optionally, the R.txt symbol file (ids, styleable arrays and their indices).

It also renames a type (--rename OLD:NEW): aapt 1 knows no navigation folder, so the
build carries it under another type name.

Usage: retype_apk.py IN.apk OUT.apk --map OLD:NEW [--map ...] [--rename OLD:NEW]
                     [--rtxt IN_R.txt OUT_R.txt]
"""
import argparse
import os
import re
import struct
import sys
import zipfile

PKG = 0x7F
REF_TYPES = {0x01, 0x02, 0x07, 0x08}  # REFERENCE, ATTRIBUTE, DYNAMIC_REFERENCE, DYNAMIC_ATTRIBUTE
RES_STRING_POOL, RES_TABLE, RES_XML = 0x0001, 0x0002, 0x0003
XML_START_ELEMENT, XML_CDATA, XML_RESOURCE_MAP = 0x0102, 0x0104, 0x0180
TABLE_PACKAGE, TABLE_TYPE, TABLE_TYPE_SPEC = 0x0200, 0x0201, 0x0202
AXML_MAGIC = b"\x03\x00\x08\x00"


def u16(b, o):
    return struct.unpack_from("<H", b, o)[0]


def u32(b, o):
    return struct.unpack_from("<I", b, o)[0]


def chunks(buf, start, end):
    """Yield (offset, type, headerSize, size) for the chunks in buf[start:end]."""
    pos = start
    while pos < end:
        ctype, hsz, size = struct.unpack_from("<HHI", buf, pos)
        if size < 8 or pos + size > end:
            raise ValueError(f"bad chunk 0x{ctype:04x} at offset {pos}")
        yield pos, ctype, hsz, size
        pos += size


class Remapper:
    """Maps package-0x7f resource ids through the type permutation; counts changes."""

    def __init__(self, tmap):
        self.tmap = tmap
        self.count = 0

    def rid(self, v):
        if v >> 24 == PKG:
            t = (v >> 16) & 0xFF
            n = self.tmap.get(t, t)
            if n != t:
                self.count += 1
                return (v & 0xFF00FFFF) | (n << 16)
        return v

    def id_at(self, buf, off):
        """Remap the uint32 resource id stored at buf[off]."""
        struct.pack_into("<I", buf, off, self.rid(u32(buf, off)))

    def value_at(self, buf, off):
        """Remap a Res_value (size, res0, dataType, data) at buf[off] if it is a reference."""
        if buf[off + 3] in REF_TYPES:
            self.id_at(buf, off + 4)


# ---------------------------------------------------------------- string pools

def pool_raw_strings(pool):
    """Return the encoded bytes (length prefix .. terminator) of each pool string."""
    count, styles, flags, sstart = struct.unpack_from("<IIII", pool, 8)
    if styles:
        raise ValueError("type string pool unexpectedly has styles")
    offs = struct.unpack_from(f"<{count}I", pool, u16(pool, 2))
    out = []
    for o in offs:
        p = sstart + o
        if flags & 0x100:  # UTF-8: utf16 length, then utf8 byte length, bytes, NUL
            for _ in range(2):
                n = pool[p]
                if n & 0x80:
                    n, p = ((n & 0x7F) << 8) | pool[p + 1], p + 2
                else:
                    p += 1
            end = p + n + 1
        else:  # UTF-16: length (1 or 2 units), units, NUL unit
            n = u16(pool, p)
            if n & 0x8000:
                n, p = ((n & 0x7FFF) << 16) | u16(pool, p + 2), p + 4
            else:
                p += 2
            end = p + 2 * n + 2
        out.append(bytes(pool[sstart + o:end]))
    return out, flags


def decode_name(raw, flags):
    """The text of a short (< 128 characters) encoded pool string."""
    return raw[2:-1].decode() if flags & 0x100 else raw[2:-2].decode("utf-16-le")


def encode_name(text, flags):
    if flags & 0x100:
        b = text.encode()
        return bytes([len(text), len(b)]) + b + b"\0"
    return struct.pack("<H", len(text)) + text.encode("utf-16-le") + b"\0\0"


def build_pool(strings, flags):
    """Build a style-less ResStringPool chunk from encoded strings (padded to 4)."""
    offs, pos = [], 0
    for s in strings:
        offs.append(pos)
        pos += len(s)
    data = b"".join(strings)
    data += b"\0" * (-len(data) % 4)
    start = 28 + 4 * len(strings)
    hdr = struct.pack("<HHIIIIII", RES_STRING_POOL, 28, start + len(data),
                      len(strings), 0, flags & ~0x1, start, 0)  # clear SORTED
    return hdr + struct.pack(f"<{len(offs)}I", *offs) + data


# ---------------------------------------------------------------- resources.arsc

def rewrite_type_entries(ch, rm):
    """Remap every reference inside the entries of one ResTable_type chunk."""
    hsz, flags = u16(ch, 2), ch[9]
    count, estart = u32(ch, 12), u32(ch, 16)
    if flags & 0x01:  # FLAG_SPARSE: (uint16 index, uint16 offset/4) pairs
        offsets = [u16(ch, hsz + 4 * i + 2) * 4 for i in range(count)]
    elif flags & 0x02:  # FLAG_OFFSET16: uint16 offset/4, 0xffff = none
        offsets = [v * 4 for v in struct.unpack_from(f"<{count}H", ch, hsz) if v != 0xFFFF]
    else:
        offsets = [v for v in struct.unpack_from(f"<{count}I", ch, hsz) if v != 0xFFFFFFFF]
    for p in sorted({estart + o for o in offsets}):
        esize, eflags = u16(ch, p), u16(ch, p + 2)
        if eflags & 0x08:  # FLAG_COMPACT: data inline, dataType in high byte of flags
            if (eflags >> 8) in REF_TYPES:
                rm.id_at(ch, p + 4)
        elif eflags & 0x01:  # FLAG_COMPLEX: ResTable_map_entry + ResTable_map[count]
            rm.id_at(ch, p + 8)  # parent
            n, base = u32(ch, p + 12), p + esize
            maps = [bytearray(ch[base + 12 * i:base + 12 * i + 12]) for i in range(n)]
            was_sorted = all(u32(a, 0) <= u32(b, 0) for a, b in zip(maps, maps[1:]))
            for m in maps:
                rm.id_at(m, 0)      # name.ident (attr id / bag key)
                rm.value_at(m, 4)   # value
            if was_sorted:  # the runtime expects bag keys in ascending order
                maps.sort(key=lambda m: u32(m, 0))
            ch[base:base + 12 * n] = b"".join(maps)
        else:
            rm.value_at(ch, p + esize)


def rewrite_package(pkg, rm):
    hsz, pkg_id = u16(pkg, 2), u32(pkg, 8)
    type_off, key_off = u32(pkg, 268), u32(pkg, 276)
    tmap = rm.tmap if pkg_id == PKG else {}
    type_pool = key_pool = None
    before, typed, after = [], [], []
    for pos, ctype, _, size in chunks(pkg, hsz, len(pkg)):
        ch = bytearray(pkg[pos:pos + size])
        if pos == type_off:
            type_pool = ch
        elif pos == key_off:
            key_pool = ch
        elif ctype in (TABLE_TYPE_SPEC, TABLE_TYPE):
            old = ch[8]
            if ctype == TABLE_TYPE:
                rewrite_type_entries(ch, rm)
            ch[8] = tmap.get(old, old)
            typed.append((ch[8], len(typed), bytes(ch)))
        else:
            (after if typed else before).append(bytes(ch))
    if type_pool is None or key_pool is None:
        raise ValueError(f"package 0x{pkg_id:02x}: type/key string pool not found")
    names, flags = pool_raw_strings(type_pool)
    if tmap:
        missing = set(tmap) - set(range(1, len(names) + 1))  # type string i+1 names id i+1
        if missing:
            raise ValueError("map names type ids not present in the apk: "
                             + ", ".join(f"0x{t:02x}" for t in sorted(missing)))
        new_names = [None] * len(names)
        for i, s in enumerate(names):
            new_names[tmap.get(i + 1, i + 1) - 1] = s
        if None in new_names:
            raise ValueError("map is not a permutation of the type ids present")
        names = new_names
    if tmap or rm.renames:
        type_pool = build_pool([encode_name(rm.renames.get(decode_name(s, flags), decode_name(s, flags)), flags)
                                for s in names], flags)
    typed.sort(key=lambda t: (t[0], t[1]))  # ascending type id, typeSpec before its types
    body = [bytes(type_pool), bytes(key_pool)] + before + [t[2] for t in typed] + after
    hdr = bytearray(pkg[:hsz])
    struct.pack_into("<I", hdr, 4, hsz + sum(map(len, body)))
    struct.pack_into("<I", hdr, 268, hsz)                    # typeStrings
    struct.pack_into("<I", hdr, 276, hsz + len(type_pool))   # keyStrings
    if hsz >= 288:
        struct.pack_into("<I", hdr, 284, 0)                  # typeIdOffset
    return pkg_id, bytes(hdr) + b"".join(body)


def rewrite_arsc(data, rm):
    if u16(data, 0) != RES_TABLE:
        raise ValueError("resources.arsc is not a ResTable")
    hsz = u16(data, 2)
    parts, ids = [], []
    for pos, ctype, _, size in chunks(data, hsz, u32(data, 4)):
        ch = data[pos:pos + size]
        if ctype == TABLE_PACKAGE:
            pkg_id, ch = rewrite_package(ch, rm)
            ids.append(pkg_id)
        parts.append(ch)
    if PKG not in ids:
        raise ValueError("resources.arsc has no package 0x7f")
    hdr = bytearray(data[:hsz])
    struct.pack_into("<I", hdr, 4, hsz + sum(map(len, parts)))
    return bytes(hdr) + b"".join(parts)


# ---------------------------------------------------------------- binary XML

def rewrite_element(buf, pos, hsz, resmap, rm):
    ext = pos + hsz
    astart, asize, acount, *special = struct.unpack_from("<HHHHHH", buf, ext + 8)
    base = ext + astart
    attrs = []
    for i in range(acount):
        a = bytearray(buf[base + i * asize:base + (i + 1) * asize])
        rm.value_at(a, 12)  # typedValue follows ns, name, rawValue
        name = u32(a, 4)
        rid = resmap[name] if name < len(resmap) else 0
        attrs.append(((0, rid) if rid else (1, 0), i, a))
    attrs.sort(key=lambda t: t[0])  # by resource id, id-less names last (stable)
    where = {old: new + 1 for new, (_, old, _) in enumerate(attrs)}
    buf[base:base + acount * asize] = b"".join(a for _, _, a in attrs)
    struct.pack_into("<HHH", buf, ext + 14, *(where[s - 1] if s else 0 for s in special))


def rewrite_xml(data, rm):
    buf = bytearray(data)
    resmap = []
    for pos, ctype, hsz, size in chunks(buf, u16(buf, 2), u32(buf, 4)):
        if ctype == XML_RESOURCE_MAP:
            for o in range(pos + hsz, pos + size - 3, 4):
                rm.id_at(buf, o)
            resmap = list(struct.unpack_from(f"<{(size - hsz) // 4}I", buf, pos + hsz))
        elif ctype == XML_START_ELEMENT:
            rewrite_element(buf, pos, hsz, resmap, rm)
        elif ctype == XML_CDATA:
            rm.value_at(buf, pos + hsz + 4)
    return bytes(buf)


# ---------------------------------------------------------------- R.txt

ARRAY_RE = re.compile(r"^int\[\] styleable (\S+) \{(.*)\}\s*$")
INDEX_RE = re.compile(r"^int styleable (\S+) (\d+)\s*$")
HEX_RE = re.compile(r"0x[0-9a-fA-F]{8}")


def rewrite_rtxt(text, rm):
    lines = text.splitlines()
    perms, order = {}, {}  # styleable name -> {old index: new index}; line no.
    for n, line in enumerate(lines):
        m = ARRAY_RE.match(line)
        if m:
            vals = [rm.rid(int(v, 16)) for v in m.group(2).replace(",", " ").split()]
            idx = sorted(range(len(vals)), key=lambda i: vals[i])
            perms[m.group(1)] = {old: new for new, old in enumerate(idx)}
            order[m.group(1)] = n
            body = ", ".join(f"0x{vals[i]:08x}" for i in idx)
            lines[n] = f"int[] styleable {m.group(1)} {{ {body} }}" if body else \
                f"int[] styleable {m.group(1)} {{ }}"
        elif not INDEX_RE.match(line):
            lines[n] = HEX_RE.sub(lambda h: f"0x{rm.rid(int(h.group(0), 16)):08x}", line)
            parts = lines[n].split(" ", 2)
            if len(parts) == 3 and parts[1] in rm.renames:
                lines[n] = " ".join([parts[0], rm.renames[parts[1]], parts[2]])
    for n, line in enumerate(lines):
        m = INDEX_RE.match(line)
        if not m:
            continue
        cands = [s for s in perms if m.group(1).startswith(s + "_")]
        if not cands:
            raise ValueError(f"R.txt: no styleable array for {m.group(1)}")
        # prefer the nearest preceding array line (aapt writes indices right after it)
        prev = [s for s in cands if order[s] < n]
        s = max(prev, key=order.get) if prev else max(cands, key=len)
        lines[n] = f"int styleable {m.group(1)} {perms[s][int(m.group(2))]}"
    return "\n".join(lines) + "\n"


# ---------------------------------------------------------------- main

def parse_map(specs):
    tmap = {}
    for spec in specs:
        try:
            old, new = (int(x, 16) if x.lower().startswith("0x") else int(x) for x in spec.split(":"))
        except ValueError:
            raise ValueError(f"bad --map {spec!r}, expected OLD:NEW")
        if not (1 <= old <= 0xFF and 1 <= new <= 0xFF) or old in tmap:
            raise ValueError(f"bad or duplicate --map {spec!r}")
        tmap[old] = new
    if sorted(tmap) != sorted(tmap.values()):
        raise ValueError("--map is not a permutation (named types must map onto each other)")
    return {o: n for o, n in tmap.items() if o != n}


def main(argv=None):
    ap = argparse.ArgumentParser(description=__doc__.split("\n\n")[0])
    ap.add_argument("inp", metavar="IN.apk")
    ap.add_argument("out", metavar="OUT.apk")
    ap.add_argument("--map", action="append", default=[], metavar="OLD:NEW")
    ap.add_argument("--rename", action="append", default=[], metavar="OLD:NEW")
    ap.add_argument("--rtxt", nargs=2, metavar=("IN_R.txt", "OUT_R.txt"))
    args = ap.parse_args(argv)
    try:
        rm = Remapper(parse_map(args.map))
        rm.renames = dict(r.split(":", 1) for r in args.rename)
        with zipfile.ZipFile(args.inp) as zin:
            if "resources.arsc" not in zin.namelist():
                raise ValueError(f"{args.inp} has no resources.arsc")
            entries, nxml = [], 0
            for info in zin.infolist():
                data = zin.read(info)
                if info.filename == "resources.arsc":
                    data = rewrite_arsc(data, rm)
                elif info.filename.endswith(".xml") and data[:4] == AXML_MAGIC:
                    data, nxml = rewrite_xml(data, rm), nxml + 1
                entries.append((info, data))
        nres = rm.count
        rtxt = None
        if args.rtxt:
            with open(args.rtxt[0], encoding="utf-8") as f:
                rtxt = rewrite_rtxt(f.read(), rm)
    except (ValueError, struct.error, zipfile.BadZipFile, OSError) as e:
        print(f"retype_apk: error: {e}", file=sys.stderr)
        return 1
    with zipfile.ZipFile(args.out, "w") as zout:
        for info, data in entries:
            zi = zipfile.ZipInfo(info.filename, info.date_time)
            zi.compress_type = zipfile.ZIP_STORED if info.filename == "resources.arsc" \
                else info.compress_type
            zi.external_attr, zi.create_system = info.external_attr, info.create_system
            zi.comment = info.comment
            zout.writestr(zi, data)
    if rtxt is not None:
        with open(args.rtxt[1], "w", encoding="utf-8") as f:
            f.write(rtxt)
    print(f"retype_apk: {args.out}: rewrote {nres} resource references "
          f"(arsc + {nxml} binary XML files)"
          + (f", {rm.count - nres} ids in {os.path.basename(args.rtxt[1])}" if rtxt else ""))
    return 0


if __name__ == "__main__":
    sys.exit(main())
