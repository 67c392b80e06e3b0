/*
 * Starts the eye-rest reminder by building the frame and running its loop.
 */
package syrino;

public class Main {
    public static void main(String[] args) {
            new SummonFrame().startExercise();
    }
}
