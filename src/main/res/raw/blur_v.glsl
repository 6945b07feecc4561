precision mediump float;
uniform sampler2D iChannel0;
uniform vec3 iResolution;
varying vec2 texCoord;
void main() {
    vec2 step = vec2(0.0, 1.0) / iResolution.xy;
    vec4 sum = texture2D(iChannel0, texCoord - 2.0 * step) * 0.1
             + texture2D(iChannel0, texCoord - step) * 0.2
             + texture2D(iChannel0, texCoord) * 0.4
             + texture2D(iChannel0, texCoord + step) * 0.2
             + texture2D(iChannel0, texCoord + 2.0 * step) * 0.1;
    gl_FragColor = sum;
}
