// Stand-in for the engine: no GL, no drawing.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
