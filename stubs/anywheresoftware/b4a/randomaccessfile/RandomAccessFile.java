// Stand-in for the B4X RandomAccessFile library: a file read and written at positions. WriteObject stores a
// map as Java serialization of a plain LinkedHashMap, deflated when compressed; the device stand-in reads it.
package anywheresoftware.b4a.randomaccessfile;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.zip.DeflaterOutputStream;

public class RandomAccessFile {
	public long CurrentPosition;
	private java.io.RandomAccessFile file;

	public void Initialize(String dir, String name, boolean readOnly) throws IOException {
		file = new java.io.RandomAccessFile(new java.io.File(dir, name), readOnly ? "r" : "rw");
		CurrentPosition = 0;
	}

	public void WriteObject(Object object, boolean compress, long position) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		OutputStream out = compress ? new DeflaterOutputStream(bytes) : bytes;
		try (ObjectOutputStream o = new ObjectOutputStream(out)) {
			o.writeObject(object instanceof java.util.Map ? new LinkedHashMap<Object, Object>((java.util.Map<?, ?>) object) : object);
		}
		file.seek(position);
		file.write(bytes.toByteArray());
		CurrentPosition = position + bytes.size();
	}

	public int ReadBytes(byte[] buffer, int start, int length, long position) throws IOException {
		file.seek(position);
		int count = Math.max(0, file.read(buffer, start, length));
		CurrentPosition = position + count;
		return count;
	}

	public void Close() throws IOException {
		file.close();
	}
}
