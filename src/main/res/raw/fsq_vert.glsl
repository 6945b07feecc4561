precision mediump float;
uniform sampler2D iChannel0;
uniform vec3 iResolution;
varying vec2 texCoord;
void main() {
    gl_FragColor = texture2D(iChannel0, texCoord);
}
