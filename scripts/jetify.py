#!/usr/bin/env python3
"""Points classes built against the old support library at the AndroidX classes of the same job,
as Jetifier does: rewrites the class names in each class file's constant pool."""
import struct, sys
MAP = {b'android/support/v7/app/AppCompatDialog': b'androidx/appcompat/app/AppCompatDialog',
       b'android/support/v4/content/ContextCompat': b'androidx/core/content/ContextCompat',
       b'android/support/v4/graphics/drawable/DrawableCompat': b'androidx/core/graphics/drawable/DrawableCompat'}
SIZE = {3: 5, 4: 5, 5: 9, 6: 9, 7: 3, 8: 3, 9: 5, 10: 5, 11: 5, 12: 5, 15: 4, 16: 3, 17: 5, 18: 5, 19: 3, 20: 3}
for path in sys.argv[1:]:
    d = open(path, 'rb').read()
    out, i, k = bytearray(d[:10]), 10, 1
    n = struct.unpack('>H', d[8:10])[0]
    while k < n:
        tag = d[i]
        if tag == 1:
            ln = struct.unpack('>H', d[i + 1:i + 3])[0]
            s = d[i + 3:i + 3 + ln]
            for a, b in MAP.items():
                s = s.replace(a, b)
            out += b'\x01' + struct.pack('>H', len(s)) + s
            i += 3 + ln
        else:
            out += d[i:i + SIZE[tag]]
            i += SIZE[tag]
            k += tag in (5, 6)
        k += 1
    open(path, 'wb').write(out + d[i:])
