// Headless stand-in for the AndEngine class VertexBufferObjectManager: only handed to sprites and texts.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
