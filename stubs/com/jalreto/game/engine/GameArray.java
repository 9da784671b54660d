/* Stand-in for the maker's engine: a fixed pool of objects; the enabled ones are live. */
package com.jalreto.game.engine;

public abstract class GameArray<T extends GameObject> {
	private final T[] objects;

	public GameArray(int capacity) {
		objects = createArray(capacity);
	}

	public abstract T createObject();

	public abstract T[] createArray(int size);

	/** A free object, or null when every one is live. */
	public T allocate() {
		for (int i = 0; i < objects.length; i++) {
			if (objects[i] == null)
				objects[i] = createObject();
			else if (objects[i].enabled)
				continue;
			return objects[i];
		}
		return null;
	}

	public void onAction() {
		for (T o : objects)
			if (o != null && o.enabled)
				o.onAction();
	}

	public void onRender() {
		for (T o : objects)
			if (o != null && o.visible)
				o.onRender();
	}
}
