// Stand-in for the otaliastudios Transcoder's DataSource: one audio input of an edit.
package de;

public interface AudioSource {
}
