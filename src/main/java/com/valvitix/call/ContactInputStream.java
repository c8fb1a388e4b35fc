package com.valvitix.call;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

/**
 * Reads saved contacts. Only the classes a CallEasyContact is made of may be resolved, so a file on
 * shared storage cannot instantiate any other class.
 */
final class ContactInputStream extends ObjectInputStream {
	ContactInputStream(InputStream in) throws IOException {
		super(in);
	}

	@Override
	protected Class<?> resolveClass(ObjectStreamClass desc)
			throws IOException, ClassNotFoundException {
		String name = desc.getName();
		// Names are compared exactly, and arrays use their JVM name. Any new field type in a saved
		// contact must be listed here, or reading fails with InvalidClassException.
		if (!CallEasyContact.class.getName().equals(name) && !SerialableBitmap.class.getName().equals(name)
				&& !byte[].class.getName().equals(name)) {
			throw new InvalidClassException(name, "Unexpected class in contacts");
		}
		return super.resolveClass(desc);
	}

	@Override
	protected Class<?> resolveProxyClass(String[] interfaces)
			throws IOException, ClassNotFoundException {
		// Dynamic proxies are always refused, whatever interfaces they list.
		throw new InvalidClassException("Unexpected proxy class in contacts");
	}
}
