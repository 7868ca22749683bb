/*
 * Builds a tree of config objects from an XML asset using a pull parser. Each subclass registers,
 * in its constructor hooks, the child classes and attribute handlers it accepts. load walks the
 * document with a stack of open items, creating children by reflection and passing attributes to
 * the handlers. The tree is then queried by child class, and release tears it down recursively.
 */
package com.zenvetix.andengine.config.base;

import android.util.Xml;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.util.DebugUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A node of an XML config. An element's tag is the simple name of a class registered with
 * addChildListener on its parent; its attributes go to the AttributeListener of the same name.
 */
public abstract class ConfigItem {

	/**
	 * Keyed by simple class name, so if two child classes share a simple name, the later
	 * registration replaces the earlier one.
	 */
	private final HashMap<String, Class<? extends ConfigItem>> mChildListeners = new HashMap<String, Class<? extends ConfigItem>>();
	private final HashMap<String, AttributeListener> mAttributeListeners = new HashMap<String, AttributeListener>();
	private final ArrayList<ConfigItem> mChildren = new ArrayList<ConfigItem>();

	/**
	 * The hooks run in the superclass constructor, before the subclass field initialisers. They
	 * should only register listeners, because initialised fields are assigned after the hooks
	 * return.
	 */
	public ConfigItem() {
		initChildListener();
		initAttributeListener();
	}

	protected void initChildListener() {
	}

	protected void initAttributeListener() {
	}

	protected void addChildListener(Class<? extends ConfigItem> childClass) {
		mChildListeners.put(childClass.getSimpleName(), childClass);
	}

	protected void addAttributeListener(AttributeListener listener) {
		mAttributeListeners.put(listener.getName(), listener);
	}

	/**
	 * Reads an asset: the root element's attributes go to this item, known child elements are
	 * appended to its children in file order; unknown elements are skipped with their content.
	 */
	public void load(String path) {
		DebugUtil.d(DebugUtil.Module.CONFIG, getClass().getSimpleName() + ".load " + path);
		try (InputStream in = WSWAndEngineActivity.getAssetManager().open(path)) {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, null);
			// open elements; null for a skipped one
			ArrayList<ConfigItem> open = new ArrayList<ConfigItem>();
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG) {
					// The first start tag is the root and binds to this item itself, whatever its
					// tag name.
					ConfigItem item = this;
					if (!open.isEmpty()) {
						ConfigItem parent = open.get(open.size() - 1);
						// Everything under a skipped element is skipped too, because its slot on
						// the stack is null.
						item = parent == null ? null : parent.addChild(parser.getName());
					}
					if (item != null) {
						item.setAttributes(parser);
					}
					// Null is pushed as well, so each END_TAG pops exactly the entry its START_TAG
					// pushed.
					open.add(item);
				} else if (event == XmlPullParser.END_TAG) {
					open.remove(open.size() - 1);
				}
			}
		} catch (IOException | XmlPullParserException | ReflectiveOperationException e) {
			// Any read, parse or reflection failure becomes an unchecked exception that names the
			// path. try-with-resources still closes the stream.
			throw new RuntimeException("config " + path, e);
		}
	}

	private ConfigItem addChild(String tag) throws ReflectiveOperationException {
		Class<? extends ConfigItem> childClass = mChildListeners.get(tag);
		if (childClass == null) {
			return null;
		}
		// The child class needs a no-argument constructor. The child's hooks run here, before its
		// attributes are set.
		ConfigItem child = childClass.getDeclaredConstructor().newInstance();
		mChildren.add(child);
		return child;
	}

	private void setAttributes(XmlPullParser parser) {
		// Attributes with no registered listener are ignored.
		for (int i = 0; i < parser.getAttributeCount(); i++) {
			AttributeListener listener = mAttributeListeners.get(parser.getAttributeName(i));
			if (listener != null) {
				listener.setAttribute(this, parser.getAttributeValue(i));
			}
		}
	}

	public <T extends ConfigItem> ArrayList<T> getChildren(Class<T> childClass) {
		ArrayList<T> children = new ArrayList<T>();
		for (ConfigItem child : mChildren) {
			if (childClass.isInstance(child)) {
				children.add(childClass.cast(child));
			}
		}
		return children;
	}

	public <T extends ConfigItem> T getChild(Class<T> childClass) {
		return getChild(childClass, 0);
	}

	public <T extends ConfigItem> T getChild(Class<T> childClass, int index) {
		ArrayList<T> children = getChildren(childClass);
		// An index past the end, such as 0 when there are no children, returns null instead of
		// throwing.
		return index < children.size() ? children.get(index) : null;
	}

	/**
	 * Recursive. Afterwards the item has no listeners left, so a later load would set no
	 * attributes and create no children.
	 */
	public void release() {
		for (ConfigItem child : mChildren) {
			child.release();
		}
		mChildren.clear();
		mChildListeners.clear();
		mAttributeListeners.clear();
	}
}
