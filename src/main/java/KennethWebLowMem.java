/*
 * Runs a Processing sketch that shows one of several animated drawings at a time, each driven by
 * two shared Wave inputs. setup builds two mouse-controlled waves and the first drawing, draw
 * hands every frame to the current Sketchlet, and any non-coded key replaces it with the next of
 * six. Each Sketchlet's draw calls update on both waves, which read mouse drags from the applet to
 * change frequency, amplitude or speed, then turns those values into curve radii, ripple sizes and
 * phase steps. The Sketchlets are inner classes that call the applet's drawing methods directly,
 * so they share its colour mode, fill, stroke and window size.
 */
import processing.core.PApplet;
import processing.core.PImage;

public class KennethWebLowMem extends PApplet {

	ardTrochorSketchlet trochor;
	ardZoobieSketchlet zoobie;
	ardYinyoSketchlet yinyo;
	ardShimmiaSketchlet shimmia;
	ardRosalySketchlet rosaly;
	ardPresSketchlet pres;
	ardSinusoidSketchlet sinusoid;
	/**
	 * The drawing currently shown; draw and keyPressed read and replace it, and every case builds
	 * it from the same wave1 and wave2.
	 */
	Sketchlet sketchlet;
	/**
	 * Index of the current drawing, kept in 0..5 by the modulo in keyPressed.
	 */
	int sketchNumber = 0;
	
	/**
	 * Shared by every Sketchlet, so values changed by mouse drags carry over when the drawing is
	 * switched.
	 */
	Wave wave1, wave2;
	
	/**
	 * Only while false does setup build MouseWave inputs.
	 */
	boolean arduinoised = false;
	
	/**
	 * Sets the parameter range of the Rosaly and Trochor curves: 2*FOUR_PI*0.1 is about 2.51.
	 */
	static final float FOUR_PI = 4*PI;
	
	public void settings() {
		// size() runs before setup(); sketchlet field initialisers size arrays from width and
		// height, so every sketchlet must be built after this call.
		size(640, 480, OPENGL);
	}
	
	public void setup() {
		// Thirty frames per second, so per-frame phase steps below add up 30 times a second.
		frameRate(30);
		if (!arduinoised) {
			// Orientation 0 is HORIZONTAL in MouseWave, so wave1 starts at frequency 12 and speed
			// -0.01 and follows horizontal drags; wave2 (orientation 1) starts at frequency 4 and
			// speed 0.01 and follows vertical drags.
			wave1 = new MouseWave(this,0);
			wave2 = new MouseWave(this,1);
		}
		
		// Matches the starting sketchNumber of 0.
		sketchlet = new ardSinusoidSketchlet(wave1,wave2);
	}
	
	public void draw() {
		sketchlet.draw();
	}

	
	
	public void keyPressed() {
		// Arrow, shift and control keys report CODED and leave the drawing unchanged, so they stay
		// free for the wave controls.
		if (key != CODED) {
			// Wraps after the sixth drawing: 5 becomes 0.
			sketchNumber = (sketchNumber+1) % 6;
			// Dropping the old drawing first leaves it unreachable while the next one allocates
			// its arrays.
			sketchlet = null;
			print (sketchNumber);
			// Each switch builds a fresh instance, so a drawing's own phases and buffers restart
			// while the wave values persist.
			if (sketchNumber == 0) sketchlet = new ardSinusoidSketchlet(wave1,wave2);
			else if (sketchNumber == 1) sketchlet = new ardYinyoSketchlet(wave1,wave2);
			else if (sketchNumber == 2) sketchlet = new ardRosalySketchlet(wave1,wave2);
			else if (sketchNumber == 3) sketchlet = new ardTrochorSketchlet(wave1,wave2);
			else if (sketchNumber == 4) sketchlet = new ardZoobieSketchlet(wave1,wave2);
			else if (sketchNumber == 5) sketchlet = new ardShimmiaSketchlet(wave1,wave2);
			else sketchlet = new ardSinusoidSketchlet(wave1,wave2);
		}
	}
	
	/**
	 * Simulates a stack of depth mass-spring chains of leng points each; every frame each chain is
	 * stepped and then drawn, as a ring, a line or one row of squares.
	 */
	class ardPresSketchlet extends Sketchlet {
		
		int leng = 36; 
		int depth = 36; 
		/**
		 * These values serve both as end conditions for Chain.ends and as codes for mode and
		 * drawStyle.
		 */
		final int LOOPED = 0, FIXED = 1, FREE = 2, MIXED = 3;
		boolean circular = true;
		int colour;
		int[] colours = new int[leng]; 
		Chain[] chainStack = new Chain[depth];
		float tinc = PI/75;
		float finc = 0.001F*PI*2;
		/**
		 * MIXED is 3, which drawChain renders as a grid of squares.
		 */
		int drawStyle = MIXED;
		int mode = FREE;
		int squareSize = 10;
		/**
		 * Index of the driven point, 18 with leng 36.
		 */
		int dp = leng/2; // driver position
		int inputDepth = 4; 
		int frame = 0; 
		float kt = 0;
	    float frequencyt, amplitudet, r3t, v2t, v3t; 
	     
		/**
		 * Ring buffers of inputDepth samples averaged by smoothInput.
		 */
		float[] kf = new float[inputDepth]; 
		float[] frequencyf = new float[inputDepth]; 
		float[] amplitudef = new float[inputDepth]; 
		float[] r3f = new float[inputDepth]; 
		float[] v2f = new float[inputDepth]; 
		float[] v3f = new float[inputDepth];
		
		Wave wave1, wave2;
		
		class Chain {
		
			int ends = 0;
			float amplitude = 10;
			float amplitude2 = 10;
			float frequency = 0.034906585F;
			float frequency2 = frequency; 
			float phase = 0;
			float k = 0.5F;
			float speed2 = k;
			float frequencyMultiplier = 0.004F;
			/**
			 * random(0,12) gives a value in [0,12), so each chain's multiplier lies in [0,0.24)
			 * and chains react to wave1 speed at different rates.
			 */
			float speedMultiplier = 0.02F*random(0,12);
			float[] v = new float[leng];
			float[] r = new float[leng];
			int xPos,yPos;
			int oldxPos, oldyPos;
			int c, i, t;
						
			Chain() {
			}
			
			/**
			 * Reloads amplitude, frequency and spring constant from wave1 on every step, so values
			 * set elsewhere last only until the next call.
			 */
			public void simulateStep() {
				amplitude = wave1.getAmplitude();
				frequency = wave1.getFrequency()*frequencyMultiplier;
				k = wave1.getSpeed()*speedMultiplier;
				// Discrete wave equation: each inner point accelerates by k times its neighbours'
				// sum minus twice itself. Example with r = 0, 2, 0 and k = 0.5: v[i] changes by
				// 0.5*(0+0-4) = -2.
				for (i = 1; i < leng-1;i++) 
					v[i] = v[i] + k * (r[i-1]+r[i+1]-2*r[i]);
				// ends starts at 0, so by default the first and last points treat each other as
				// neighbours and the chain forms a loop.
				if (ends == LOOPED) {
					v[0] = v[0] + k * (r[leng-1]+r[1]-2*r[0]);
					v[leng-1] = v[leng-1] + k * (r[leng-2]+r[0]-2*r[leng-1]);
				}
				else if (ends == FIXED) {
					// Fixed ends are pulled back toward zero displacement.
					v[0] = v[0] + k * (0-r[0]);
					v[leng-1] = v[leng-1] + k * (0-r[leng-1]);
				}
				else if (ends == FREE) {
					// Free ends feel only their one inner neighbour.
					v[0] = v[0] + k * (r[1]-r[0]);
					v[leng-1] = v[leng-1] + k * (r[leng-2]-r[leng-1]);
				}
				else if (ends == MIXED) {
					v[0] = v[0] + k * (0-r[0]);
					v[leng-1] = v[leng-1] + k * (r[leng-2]-r[leng-1]);
				}
				// Positions move only after every velocity is updated, so each velocity uses the
				// same step's old positions.
				for (i = 0; i < leng; i++)
					r[i] = r[i] + v[i];
				// Pushes the driver point sinusoidally; phase grows by frequency each step.
				r[dp] += amplitude * sin(phase);
				phase += frequency;
			}
			
			public void drawChain(int i) {
				if (circular) {
					// In ring mode the previous point starts at the last sample so the first
					// segment closes the ring; points sit every 10 degrees on a base radius of
					// height/4, 120 at a height of 480, plus their displacement.
					oldxPos = (int) (width/2+(height/4+r[leng-1])*cos((leng-1)*TWO_PI/leng));
					oldyPos = (int) (height/2+(height/4+r[leng-1])*sin((leng-1)*TWO_PI/leng));
				}
				else {
					oldxPos = 0;
					oldyPos = height/2;
				}
				// Style 2 fills the chain as a polygon; in line mode the two bottom corners are
				// added first so the area under the curve is filled.
				if (drawStyle == 2) {
					beginShape(POLYGON);
					if (!circular) {
						vertex(width, height);
						vertex(0, height);
					}
				}
				for (int j = 0; j < leng; j++) {
					if (circular) {
						xPos = (int) (width/2+(height/4+r[j])*cos(j*TWO_PI/leng));
						yPos = (int) (height/2+(height/4+r[j])*sin(j*TWO_PI/leng));
					}
					else {
						xPos = width*j/leng;
						yPos = (int) (r[j]+height/2);
					}
					// For j below 256 the mask leaves j unchanged, so each point takes colours[j].
					stroke(colours[j & 0xff]);
					if (drawStyle == 1) line(xPos,yPos,oldxPos,oldyPos);
					else if (drawStyle == 0) point(xPos,yPos);
					else if (drawStyle == 2) vertex(xPos,yPos);
					else if (drawStyle == 3) {
						// Style 3 draws chain i as row i of 10-pixel squares, coloured from
						// velocity and displacement in whatever colour mode is active.
						noStroke();
						fill(v[j],2*r[j],2*r[j]);
						rect(j*squareSize, i*squareSize, squareSize, squareSize);
					}
					oldxPos = xPos;
					oldyPos = yPos;
				}
				if (drawStyle == 2) endShape();
				if (keyPressed) {
				  if (keyCode == UP) amplitude += 0.5;
				  if (keyCode == RIGHT) frequency += 0.001;
				  if (keyCode == DOWN) amplitude -= 0.5;
				  if (keyCode == LEFT) frequency -= 0.001;
				}
			}
			

		}
		
		/**
		 * Needs chainStack filled. Starting from PI/72, each chain's k is 2^(1/12) times the
		 * previous one, so chain 12 gets twice chain 0's value.
		 */
		public void reset() {
			float f = PI / (leng*2); 
			for (int i = 0; i < depth; i++) {
				for (int j = 0; j < leng; j++) chainStack[i].r[j] = chainStack[i].v[j] = 0;
				chainStack[i].phase = 0;
				chainStack[i].k = f;
				f *= pow(2,1.0F/12);
			}
		}
		
		public void draw() {
			background(0);
			wave1.update();
			wave2.update();
			// Cycles frame through 0..inputDepth-1.
			frame++; 
			if (frame == inputDepth) frame = 0; 
			// Chains are stepped and drawn in stack order, and i also selects the row used by the
			// square style.
			for (int i=0;i < depth;i++) {			
				chainStack[i].simulateStep();
				chainStack[i].drawChain(i);
			}
		}
	
		public void dot(int x, int y) {
			point(x,y);
		}
		
		ardPresSketchlet(Wave wave1, Wave wave2) {
			// Chains must exist before reset, which indexes every chainStack entry.
			for (int i=0; i < depth; i++) chainStack[i] = new Chain();
			setColours(mode);
			this.wave1 = wave1;
			this.wave2 = wave2;
			fill(0,leng,leng);
			reset();
			draw();
		}
		
	
		/**
		 * Sets HSB with range leng, so hue j spreads the leng colours round the full hue circle; 0
		 * gives greys, 1 half saturation, 2 full; other values change nothing.
		 */
		public void setColours(int i) {
			if (i == 0) {
				colorMode(HSB,leng);
				for (int j = 0; j < leng; j++) 
					colours[j] = color(j,0,leng);
			}
			if (i == 1) {
				colorMode(HSB,leng);
				for (int j = 0; j < leng; j++) 
					colours[j] = color(j,leng/2,leng);
			}
			if (i == 2) {
				colorMode(HSB,leng);
				for (int j = 0; j < leng; j++) 
					colours[j] = color(j,leng,leng);
			}
		}
		
		public void keyPressed() {
			if (key == '0') drawStyle = (drawStyle+1) % 4;
			if (key == '1') circular = !circular;
			// Uses the old mode before incrementing it, so palettes cycle 2, 0, 1, 2 from the
			// default.
			if (key == '9') setColours(mode++ % 3);
			// Key code 32 is the space bar.
			if (keyCode == 32) reset();
		}
		
		/**
		 * Averages the buffered samples into chain 0; for example kf of 0.1, 0.2, 0.3, 0.4 gives k
		 * = 0.25.
		 */
		public void smoothInput() {
			kt = 0; 
			frequencyt = 0; 
			amplitudet = 0; 
			r3t = 0;
			v2t = 0;
			v3t = 0; 
			for (int i = 0; i < inputDepth; i++) {
				kt += kf[i];
				frequencyt += frequencyf[i];
				amplitudet += amplitudef[i];
				r3t += r3f[i];
				v2t += v2f[i];
				v3t += v3f[i];
			}
			chainStack[0].k = kt / inputDepth;
			chainStack[0].frequency = frequencyt / inputDepth;
			chainStack[0].amplitude = amplitudet / inputDepth;
		}
	}	

	
	/**
	 * Draws a curve made of a circle of radius r1 round (m, n) plus two epicycles whose sizes and
	 * frequencies come from the waves, using table-based sine and cosine.
	 */
	class ardRosalySketchlet extends Sketchlet {
		float x, y, t, d;
		float m = 200, n = 200, b, h, v;
		float fa = 0.1F, fb= 0.1F, aa = 16, ab= 16, f2 = 2.0F, r1 = 40,r2 = 80, r3 = -30, f3 = 7, v2 = 0.002F; 
		float v3 = 0.002F;
		float phase2 = 0; 
		float phase3 = 0;
		float speedMultiplier = 1.0F;
		float frequencyMultiplier = 0.1F;
		int switch1 = 1, switch2 = 1;
		int colour;
		int c;
		/**
		 * 257 entries so a brightness clamped to 255 still indexes safely in dot and star.
		 */
		int[] colours = new int[257];
		int BW = 0, COLOUR = 1;
		int colouring = BW;
		/**
		 * Filled with sin(i*PI/360) for i below 720, so each index is a quarter-degree step over
		 * one full turn.
		 */
		float[] sinArray = new float[721];
		boolean frameblending = true;
		
		
		int xPos,yPos, oldxPos, oldyPos;
		int i, drawStyle = 0, inverted = -1;
		Wave wave1,wave2;
		
		public void draw() {
			colorMode(HSB, 255);
			wave1.update(); wave2.update();
			readSwitches();
	
			t = 0;
			// Instead of clearing, a translucent black rectangle fades the last frames; a lower
			// alpha such as 4 leaves longer trails than 48.
			if (frameblending) { 
				if (drawStyle ==0) fill(0, 4); 
				else if (drawStyle ==5) fill(0,2);
				else fill(0, 48);
				noStroke(); rect(0, 0, width, height);
			}
			else background(0);
			stroke(250);
			fill(64, 96, 128, 32);
			// Non-short-circuit | gives the same result here since both sides are plain
			// comparisons.
			if (drawStyle ==1 | drawStyle ==4) {
				noFill();
				beginShape();
			}
			else if (drawStyle ==2) beginShape(TRIANGLE_STRIP);
			else if (drawStyle ==3) {
				beginShape(TRIANGLE_FAN);
				vertex(n, m);
			}			
			else if (drawStyle ==5) beginShape(POINTS);
			// The limit is 2*FOUR_PI*0.1, about 2.51, stepped by 0.01, so roughly 252 points a
			// frame.
			while (t < 2*FOUR_PI*frequencyMultiplier) {
				// phase2 and phase3 are added to the frequencies, so their effect grows along the
				// curve; inverted flips the x direction of the wave1 term, making it turn against
				// the other terms.
				xPos = (int) (m + r1 * (sine(t)) + wave1.getAmplitude() * (sine((inverted*t*(wave1.getFrequency()+phase2)))) + wave2.getAmplitude() * sine((t*(wave2.getFrequency()+phase3))));
				yPos = (int) (n + r1 * (cosine(t)) + wave1.getAmplitude() * (cosine((t*(wave1.getFrequency()+phase2)))) + wave2.getAmplitude() * cosine((t*(wave2.getFrequency()+phase3))));
				// Hue runs with t, wrapping every 255/40, about 6.4 units of t.
				if (colouring == COLOUR) stroke((t*40) % 255, 255, 255);
				else stroke(0,0,255);
				// Style 0 draws separate crosses and opens no shape, which is why endShape below
				// runs only for styles above 0.
				if (drawStyle == 0) star2(xPos, yPos);
				else if (drawStyle<3) vertex(xPos, yPos);
				else if (drawStyle == 3) vertex(xPos, yPos);
				else if (drawStyle == 4) curveVertex(xPos, yPos);
				else if (drawStyle == 5) vertex(xPos, yPos);
				t += 0.1F*frequencyMultiplier;
				i++;
			}
			// Phases grow by each wave's speed every frame, which animates the curve.
			phase2+= wave1.getSpeed()*speedMultiplier;
			phase3+= wave2.getSpeed()*speedMultiplier;
			if (drawStyle >0) {
				endShape();
			}
			
		}

		/**
		 * Runs every frame, so colouring and inverted always follow switch1 and switch2,
		 * overriding the 'i' key.
		 */
		public void readSwitches() {
			if (switch1 == 0) colouring = BW;
			else colouring = COLOUR;
			if (switch2 == 0) inverted = 1;
			else inverted = -1;
		}
		
		
		
		public void dot(int x, int y) {
			// Brightens the existing pixel by 128, clamped to 0..255; a brightness of 200 gives
			// 328, clamped to 255.
			c = 128 + (int) brightness(get(x, y));
			if (c < 0) c = 0; if (c > 255) c = 255;
			colour = colours[c];
			set(x, y, colour);
		}	
		
		/**
		 * Draws two 4-pixel crossing segments as one LINES shape.
		 */
		public void star2(int x, int y) {
			beginShape(LINES);
			vertex(x + 2, y + 1); vertex(x - 2, y - 1); vertex(x - 1, y - 2); vertex(x + 1, y + 2);
			endShape();			
		}
		
		public void star(int x, int y) {
			// The centre pixel is raised by 21 and its four neighbours by 9, each clamped and
			// mapped through colours.
			c = 21 + (int) brightness(get(x, y));
			if (c < 0) c = 0; if (c > 255) c = 255;
			colour = colours[c];
			set(x, y, colour);
			c = 9 + (int) brightness(get(x + 1, y));
			if (c < 0) c = 0; if (c > 255) c = 255;
			colour = colours[c];
			set(x + 1, y, colour);
			c = 9 + (int) brightness(get(x - 1, y));
			if (c < 0) c = 0; if (c > 255) c = 255;
			colour = colours[c];
			set(x - 1, y, colour);
			c = 9 + (int) brightness(get(x, y + 1));
			if (c < 0) c = 0; if (c > 255) c = 255;
			colour = colours[c];
			set(x, y + 1, colour);
			c = 9 + (int) brightness(get(x, y - 1));
			if (c < 0) c = 0; if (c > 255) c = 255;
			colour = colours[c];
			set(x, y - 1, colour);
			
		}
		
		public float sine(float f) {
			while (f < 0) f += TWO_PI;
			// Negative angles are lifted by whole turns, then the index f*360/PI is taken modulo
			// 720; f = PI/2 gives index 180 and sin(PI/2) = 1.
			return sinArray[(int) (f*360/PI) % 720];
		}
		
		public float cosine(float f) {
			while (f < 0) f += TWO_PI;
			// The 540 offset adds three quarters of a turn, so this returns sin(f + 3*PI/2), which
			// equals -cos(f).
			return sinArray[(int) (f*360/PI + 540) % 720];
		}
		
		public void keyPressed() {
			if (key == 's') saveFrame("rosaly-####.png");
			if (key == '0') drawStyle = (drawStyle+1) % 6;
			if (key == 'f') frameblending = !frameblending;
			if (key == 'i') inverted = -inverted;
		}
		
		public void reset() {
			// Centres the curve in the window and rebuilds the sine table.
			m  = width / 2; n = height / 2;
			smooth();
			x = 0;
			for (i = 0; i < 720; i++) sinArray[i] = sin(i*PI/360);
			colours[0] = color(0, 0, 0);
			// Grey ramp rising as 16*sqrt(i); i = 255 gives about 255.5. The values are read in
			// the colour mode active when reset runs.
			for (i = 1; i < 256; i++) colours[i] = color(16*sqrt(i), 16*sqrt(i), 16*sqrt(i));
			background(16);
		}
		
		ardRosalySketchlet(Wave wave1, Wave wave2) {
			this.wave1 = wave1;
			this.wave2 = wave2;
			reset();
			println("Waves made. wave1 frequency="+wave1.getFrequency());
		}
	}

	
	/**
	 * Draws the loaded image as a texture on a grid of quad strips whose texture coordinates
	 * ripple with two crossing waves.
	 */
	class ardShimmiaSketchlet extends Sketchlet {
		
		PApplet parent;		
		
		int colour;
		float x, y, t, d;
		float m = 50, b, h, v; 
		float fa = 0.024F, fb = 0.008F, aa = 12, ab = 16; 
		float sat = 1; 
		int blowup = 8;
		/**
		 * Hold each row's texture coordinates from the previous column, so the next strip's left
		 * edge matches.
		 */
		float[] hLine = new float[200];
		float[] vLine = new float[200];
		float[] sinArray = new float[721];
		int xPos, yPos;
		int c, i;
		float ta, tb, tc, td;
		float va = 0.1F;
		float vb = 0.1F;
		float vc = 0.1F;
		float vd = 0.1F;
		float gf = 1;
		boolean camInput = true;
		int complexer = 1;
		 
		PImage img;
		Wave wave1,wave2;
		int switch1 = 1, switch2 = 1;

		ardShimmiaSketchlet(Wave wave1, Wave wave2) {
			this.wave1 = wave1;
			this.wave2 = wave2;
			// loadImage reads the file from the sketch's data folder when the drawing is built.
			img = loadImage("autumn.jpg");
			noStroke();
			x = 0;
			for (i = 0; i < 720; i++) sinArray[i] = sin(i*PI/360);
			i = 0;
		}

		public float sine(float f) {
			while (f < 0) f += TWO_PI;
			return sinArray[(int) (f*360/PI) % 720];
		}
		
		public float cosine(float f) {
			while (f < 0) f += TWO_PI;
			return sinArray[(int) (f*360/PI + 540) % 720];
		}
		
		public void draw () {
			
				// tc and td advance with va and vb like ta and tb.
				ta+= va; 
				tb+= vb; 
				tc+= va; 
				td+=vb;
				x = 0;
				colorMode(HSB, 1); background(0);
				// With blowup 8 the grid has 80 columns of 60 rows of 8-pixel cells.
				while (x < width/blowup) {
					y = 0;
					beginShape(QUAD_STRIP);
					textureMode(IMAGE);
					texture(img);
					while (y < height/blowup) {
						// Texture coordinates start at the cell position scaled by gf and are
						// pushed by cosine and sine ripples along both diagonals.
						h = x * gf + aa * cosine((y - x) * fa - ta) + ab * cosine((y + x) * fb + tb); 
						v = y * gf + ab * sine((x - y) * fb + tc) + aa * sine((y + x) * fa - td);
						// y is incremented before the vertices, so the first pair lands one cell
						// down and hLine, vLine are indexed 1..60.
						y++; 
						noStroke();
						// abs and the modulo keep texture coordinates inside the image, tiling it
						// when the ripples push past an edge.
						vertex((int) x*blowup+blowup, (int) y*blowup, abs( (int) h)%img.width, abs((int) v)%(img.height));
						vertex((int) x*blowup, (int) y*blowup, abs((int) hLine[(int) y])%img.width, abs((int) vLine[(int) y])%img.height);
						colour = img.get(abs( (int) h)%img.width, abs((int) v)%img.width);

						hLine[(int) y] = h; vLine[(int) y] = v;
					}
					endShape();
					x++;
				}
				// Wave values are read after drawing, so changes show on the next frame;
				// frequencies are scaled by 0.005.
				wave1.update(); wave2.update();
				aa = wave1.getAmplitude();
				ab = wave2.getAmplitude();
				fa = wave1.getFrequency()*0.005F;
				fb = wave2.getFrequency()*0.005F;
				va = wave1.getSpeed();
				vb = wave2.getSpeed();
		}
		
		public void mouseDragged() {
			
			// Shift with left drag changes the ripple speeds, clamped at zero; plain left drag
			// changes fa and aa; right or control drag changes fb and ab.
			if (mouseButton == LEFT & keyCode == SHIFT & keyPressed) {
				va += (mouseX - pmouseX) * 0.002F;
				vb += (mouseY - pmouseY)* 0.002F;
				if (va < 0) va = 0; 
				if (vb < 0) vb = 0;
			}
			else if (mouseButton == LEFT) {
				fa += (mouseX - pmouseX) *0.001F; 
				aa -= (mouseY - pmouseY) * 0.1F;
			}
			else if (mouseButton == RIGHT | (keyPressed && keyCode == CONTROL)) {
				fb += (mouseX - pmouseX) * 0.001F; 
				ab -= (mouseY - pmouseY) * 0.1F;
			}
			
		}
		
		public void keyPressed() {
			if (key == 's') saveFrame("zoobie-###.tga");
			else if (key == 'p') {
				// Cycles saturation 1, 0, 0.75, 1.
				if (sat == 0) sat = 0.75F; 
				else if (sat == 1) sat = 0; 
				else sat = 1;
			}
			else if (key == 'g') {
				// Cycles gf through 1, 2, 0, 0.5 and back to 1.
				if (gf == 0) gf = 0.5F; 
				else if (gf == 1) gf = 2; 
				else if (gf == 2) gf = 0; 
				else gf = 1;
			}
			
		}
		
		public void readSwitches() {
			if (switch1 == 0) camInput = true;
			else camInput = false;
			if (switch2 == 0) complexer = 1;
			else complexer = -1;

		}
		
	}
	
	/**
	 * Samples two sine waves across the window each frame and draws them as vertical bars and
	 * slanted strokes or as curves.
	 */
	class ardSinusoidSketchlet extends Sketchlet {
		Wave wave1, wave2;
		float phase1 = 0;
		float phase2 = 0;
		float y = 0;
		float speedMultiplier = 2.0F;
		/**
		 * Sized from width in a field initialiser, so this must be built after settings.
		 */
		int[] y1 = new int[width+1]; 
		int[] y2 = new int[width+1];
		int drawStyle = 2;
		boolean frameblending = false;
		int BW = 0, COLOUR = 1;
		int colouring = BW;
			
		ardSinusoidSketchlet(Wave wave1, Wave wave2) {
			this.wave1 = wave1;
			this.wave2 = wave2;
			colorMode(HSB,255);
			strokeWeight(1);
			smooth();
		}
		
		public void draw() {
			// Moves drawing one unit along z in the OPENGL renderer.
			translate(0,0,1);
			if (frameblending) {
				fill(255,48); rect(0,0,width,height);
			}
			else background(255);
			wave1.update(); wave2.update();
			stroke(0);
			
			for (int i = 0; i < width; i++) {
				// Phase rises by the wave's frequency across the window; wave1's starting
				// frequency of 12 gives about 1.9 cycles, wave2's 4 about 0.64.
				y1[i] = (int) (wave1.getAmplitude() * sin(wave1.getFrequency()*i/width+phase1));
				y2[i] = (int) (wave2.getAmplitude() * sin(wave2.getFrequency()*i/width+ phase2));
			}
			if (drawStyle < 2) {
				beginShape();
				vertex(0,y1[0]);
			}
			// The default style draws, per column, a bar from a third of the height whose length
			// is the mean of both waves, and a slanted stroke near two thirds joining wave1 to
			// wave2.
			if (drawStyle == 2) {
				for (int i = width-1; i > 0; i--) {
					if (colouring == COLOUR) stroke((i%255),255,255);
					else stroke (0);
					line (i,height*1/3,i,height*1/3+(y1[i]+y2[i])/2);
					stroke (128,255,128,255);
					line (i,height*2/3+y1[i],i+2,height*2/3+y2[i]);						
				}
			}
			if (drawStyle <2) {
				for (int i = width-1; i > 0; i--) {
					vertex(i,y1[i]);
				}
				vertex(width,y1[width]);
				// Style 0 ends the first curve and starts a second at mid-height; style 1 joins
				// both waves into one shape.
				if(drawStyle==0) {
					endShape();
					beginShape();
					vertex(width,height/2);
				}
				for (int i = width; i > 0; i--) {
					vertex(i,y2[i]);
				}
				endShape();
			}
			// Phases advance by twice each wave's speed, scrolling the waves.
			phase1 += wave1.getSpeed()*speedMultiplier;
			phase2 += wave2.getSpeed()*speedMultiplier;
		}
	}

		
	/**
	 * Simulates two strings of 43 points, each driven sinusoidally at index 0 and joined to the
	 * other at the far end.
	 */
	class ardStringsSketchlet extends Sketchlet {
		
		float x, y, t, d;
		float m = 200, n = 200, b, h, v;
		
		float fa = 0.1F, fb= 0.1F, aa = 16, ab= 16, f2 = 2.0F, r1 = 40,r2 = 80, r3 = -30, f3 = 7, v2 = 0.002F; 
		float v3 = 0.002F;
		float phase2 = 0; 
		float phase3 = 0;
		float damping = 0.99925F;
		float radius = 1;
		float phaseShift = 0;
		int colour; 
		int[] colours = new int[257];
		int BW = 0, COLOUR = 1;
		int colouring = BW;
		float[][] rArray = new float[43][2];
		float[][] vArray = new float[43][2];
		float[] a = new float[2];
		float[] k = new float[2];
		float[] phi = new float[2];
		float[] f = new float[2];
		boolean frameblending = true;
		
 		int xPos, yPos, oldxPos, oldyPos;
 		int c, i, drawStyle = 2, inverted = -1;
		int inputDepth = 4, frame = 0; 
 		float f2t, f3t, r2t, r3t, v2t, v3t; 
 		float[] f2f = new float[inputDepth]; 
		float[] f3f = new float[inputDepth]; 
		float[] r2f = new float[inputDepth]; 
		float[] r3f = new float[inputDepth]; 
		float[] v2f = new float[inputDepth]; 
		float[] v3f = new float[inputDepth]; 
		Wave wave1, wave2;
		int switch1 = 1, switch2 = 1;

		ardStringsSketchlet(Wave wave1, Wave wave2) {
			this.wave1 = wave1;
			this.wave2 = wave2;
			m = width / 2; n = height / 2;
			smooth();
			x = 0;
			i = 0;
			k[0] = 0.5F;
			k[1] = 0.2F;
			a[0] = 100;
			a[1] = 200;
			colours[0] = color(0, 0, 0);
			for (i = 1; i < 256; i++) colours[i] = color(16*sqrt(i), 16*sqrt(i), 16*sqrt(i));
		}

		
		public void draw() {
			colorMode(HSB, 255);
			smoothInput();
			readSwitches();
	
			t = 0;
			if (frameblending) { 
				// Alpha sets how fast previous frames fade; lower values leave longer trails.
				if (drawStyle ==0) fill(0, 6); 
				if (drawStyle ==5) fill(0,1);
				else fill(0, 12);
				noStroke(); rect(0, 0, width, height);
			}
			else background(0);
			stroke(250);
			noFill();

			for (int i = 0; i < 2; i++) {
				if (drawStyle ==1 | drawStyle ==4) {
					noFill();
					beginShape();
				}
				else if (drawStyle ==2) beginShape(TRIANGLE_STRIP);
				else if (drawStyle ==3) {
					beginShape(TRIANGLE_FAN);
					vertex(n, m);
				}			
				else if (drawStyle ==5) beginShape(POINTS);
				for (int j = 1; j < rArray.length; j++) {
					rArray[j][i] += vArray[j][i];
					// Hue follows displacement, negated for string 0, and saturation scales with
					// that string's spring constant.
					stroke(rArray[j][i]*(i*2-1),255*k[i],255);
					// String 0 runs left to right at 6-pixel spacing; string 1 is mirrored from x
					// = 498 down to 252, so both end at x = 252.
					if (i==0) vertex(j*6, n+rArray[j][i]);
					else vertex(12*(rArray.length-1)-j*6, n+rArray[j][i]);
				}
				for (int j = 1; j < vArray.length-1; j++) {
					// Same discrete wave equation as the chain sketchlet, with the spring constant
					// quartered.
					vArray[j][i] = vArray[j][i] + k[i] * 0.25F * (rArray[j-1][i]+rArray[j+1][i]-2*rArray[j][i]);
				}
				// Index 0 is the driver: phi grows by f each frame.
				rArray[0][i] = a[i]*sin(phi[i]);
				phi[i] += f[i]; 			
			
			
				if (drawStyle >0) {
					endShape();
				}
			}	
			// The last point of each string is pulled toward its own and the other string's
			// second-to-last points, which couples the two.
			vArray[vArray.length-1][0] = vArray[vArray.length-1][0] + k[0] * 0.25F * (rArray[rArray.length-2][0]+rArray[rArray.length-2][1]-2*rArray[rArray.length-1][0]);
			vArray[vArray.length-1][1] = vArray[vArray.length-1][1] + k[1] * 0.25F * (rArray[rArray.length-2][1]+rArray[rArray.length-2][0]-2*rArray[rArray.length-1][1]);

			
		}
		
		/**
		 * Averages the buffered samples first and only then records this frame's wave values, so
		 * each new sample takes effect a frame later. Wave1 amplitude 125 becomes a sample of 25
		 * and frequency 12 becomes 0.003.
		 */
		public void smoothInput() {
			f2t = 0; 
			f3t = 0; 
			r2t = 0; 
			r3t = 0;
			v2t = 0; 
			v3t = 0; 
			for (int i = 0; i < inputDepth; i++) {
				f2t += f2f[i];
				f3t += f3f[i];
				r2t += r2f[i];
				r3t += r3f[i];
				v2t += v2f[i];
				v3t += v3f[i];
			}
			f[0] = f2t / inputDepth;
			f[1] = f3t / inputDepth;
			a[0] = r2t / inputDepth;
			a[1] = r3t / inputDepth;
			k[0] = v2t / inputDepth;
			k[1] = v3t / inputDepth;
			r2f[frame] = wave1.getAmplitude()*0.2F;
			r3f[frame] = wave2.getAmplitude()*0.2F;
			f2f[frame] = wave1.getFrequency()*0.00025F;
			f3f[frame] = wave2.getFrequency()*0.00025F;
			v2f[frame] = wave1.getSpeed()/1024;
			v3f[frame] = wave2.getSpeed()/1024;
			frame++; 
			if (frame == inputDepth) frame = 0; 
		}
		
		public void readSwitches() {
			if (switch1 == 0) colouring = BW;
			else colouring = COLOUR;
			if (switch2 == 0) inverted = 1;
			else inverted = -1;

		}
	}
	
	
	/**
	 * Draws a curve made of two rotating vectors, the sum scaled down a little at every point so
	 * the curve spirals inward.
	 */
	class ardTrochorSketchlet extends Sketchlet {
		
		float x, y, t, d;
		float m = 200, n = 200, b, h, v;
		
		float fa = 0.1F, fb= 0.1F, aa = 16, ab= 16, f2 = 2.0F, r1 = 40,r2 = 80, r3 = -30, f3 = 7, v2 = 0.002F; 
		float v3 = 0.002F;
		float phase2 = 0; 
		float phase1 = 0;
		float damping = 0.99925F;
		float radius = 1;
		float phaseShift = 0;
		float speedMultiplier = 0.004F;
		float frequencyMultiplier = 0.1F;
		int colour; 
		int[] colours = new int[257];
		int BW = 0, COLOUR = 1;
		int colouring = BW;
		float[] sinArray = new float[721];
		boolean frameblending = true;
		
 		int xPos, yPos, oldxPos, oldyPos;
 		int c, i, drawStyle = 4, inverted = -1;

		Wave wave1, wave2;

		ardTrochorSketchlet(Wave wave1, Wave wave2) {
			this.wave1 = wave1;
			this.wave2 = wave2;
			reset();
		}
		
		public void reset() {
			m  = width / 2; n = height / 2;
			smooth();
			x = 0;
			for (i = 0; i < 720; i++) sinArray[i] = sin(i*PI/360);
			i = 1;
			colours[0] = color(0, 0, 0);
			for (i = 1; i < 256; i++) colours[i] = color(16*sqrt(i), 16*sqrt(i), 16*sqrt(i));
		}
		
		public void draw() {
			colorMode(HSB, 255);
			wave1.update();
			wave2.update();
			readSwitches();
	
			t = 0;
			if (frameblending) { 
				if (drawStyle ==0) fill(0, 6); 
				if (drawStyle ==5) fill(0,1);
				else fill(0, 48);
				noStroke(); rect(0, 0, width, height);
			}
			else background(0);
			stroke(250);
			fill(64, 96, 128, 32);
			if (drawStyle ==1 | drawStyle ==4) {
				noFill();
				beginShape();
			}
			else if (drawStyle ==2) beginShape(TRIANGLE_STRIP);
			else if (drawStyle ==3) {
				beginShape(TRIANGLE_FAN);
				vertex(n, m);
			}			
			else if (drawStyle ==5) beginShape(POINTS);
			radius = 1;
			// About 252 points a frame; radius shrinks by 0.99925 per point, so the last is drawn
			// at about 0.83 of full size.
			while (t< 2*FOUR_PI*frequencyMultiplier) {
				// Here phase1 and phase2 are added to the angle itself, and the y term subtracts
				// phase2, so wave2's circle turns one way in x and the other in y.
				xPos = (int) (m + radius*( wave2.getAmplitude() * (sine((t*wave2.getFrequency()+phase2))) + wave1.getAmplitude() * (sine((inverted*t*wave1.getFrequency()+phase1)))));
				yPos = (int) (n + radius*( wave2.getAmplitude() * (cosine((t*wave2.getFrequency()-phase2))) + wave1.getAmplitude() * (cosine((t*wave1.getFrequency()+phase1)))));
				if (colouring == COLOUR) stroke((t*40) % 255, 255, 255);
				else stroke(0,0,255);
				if (drawStyle == 0) star2(xPos, yPos);
				else if (drawStyle<3) vertex(xPos, yPos);
				else if (drawStyle == 3) vertex(xPos, yPos);
				else if (drawStyle == 4) curveVertex(xPos, yPos);
				else if (drawStyle == 5) vertex(xPos, yPos);
				// Crosses use a step four times finer, so style 0 draws four times as many.
				if (drawStyle!=0) t += 0.1F*frequencyMultiplier;else t += 0.025F*frequencyMultiplier;			
				i++;
				radius *= damping;
			}
			// Phases advance with each wave's frequency, not its speed; wave1's starting frequency
			// of 12 adds 0.048 a frame.
			phase1+= wave1.getFrequency()*speedMultiplier;
			phase2+= wave2.getFrequency()*speedMultiplier;
			if (drawStyle >0) {
				endShape();
			}
			
		}

		/**
		 * Runs every frame and forces monochrome and uninverted output, overriding the 'i' key.
		 */
		public void readSwitches() {
			colouring = BW;
			inverted = 1;
		}
		
		
		
		public void dot(int x, int y) {
			c = 128 + (int) brightness(get(x, y));
			if (c < 0) c = 0; if (c > 255) c = 255;
			colour = colours[c];
			set(x, y, colour);
		}	
		
		public void star2(int x, int y) {
			beginShape(LINES);
			vertex(x + 2, y + 1); vertex(x - 2, y - 1); vertex(x - 1, y - 2); vertex(x + 1, y + 2);
			endShape();			
		}
		
		public void star(int x, int y) {
			c = 21 + (int) brightness(get(x, y));
			if (c < 0) c = 0; if (c > 255) c = 255;
			colour = colours[c];
			set(x, y, colour);
			c = 9 + (int) brightness(get(x + 1, y));
			if (c < 0) c = 0; if (c > 255) c = 255;
			colour = colours[c];
			set(x + 1, y, colour);
			c = 9 + (int) brightness(get(x - 1, y));
			if (c < 0) c = 0; if (c > 255) c = 255;
			colour = colours[c];
			set(x - 1, y, colour);
			c = 9 + (int) brightness(get(x, y + 1));
			if (c < 0) c = 0; if (c > 255) c = 255;
			colour = colours[c];
			set(x, y + 1, colour);
			c = 9 + (int) brightness(get(x, y - 1));
			if (c < 0) c = 0; if (c > 255) c = 255;
			colour = colours[c];
			set(x, y - 1, colour);
			
		}
		
		public float sine(float f) {
			while (f < 0) f += TWO_PI;
			return sinArray[(int) (f*360/PI) % 720];
		}
		
		public float cosine(float f) {
			while (f < 0) f += TWO_PI;
			return sinArray[(int) (f*360/PI + 540) % 720];
		}
		
		public void keyPressed() {
			if (key == 's') saveFrame("rosaly-####.png");
			if (key == '0') drawStyle = (drawStyle+1) % 6;
			if (key == 'f') frameblending = !frameblending;
			if (key == 'i') inverted = -inverted;
		}
	
		/**
		 * Left drag changes f2 and r2; right or shift drag changes f3 and r3.
		 */
		public void mouseDragged() {
			if (mouseButton == LEFT) {
				f2 += (mouseX - pmouseX) *0.001F; 
				r2 += (mouseY - pmouseY) * 0.1F;
			}
			if (mouseButton == RIGHT | (keyPressed && keyCode == SHIFT)) {
				f3 += (mouseX - pmouseX) * 0.001F; 
				r3 += (mouseY - pmouseY) * 0.1F;
			}
		}
		
	}
	
	/**
	 * Colours a grid of cells from two spiral waves around its centre: one turns with the angle
	 * and one against it.
	 */
	class ardYinyoSketchlet extends Sketchlet { 
		
		float ta, tb, va, vb, d, pi = 3.1416F, b, h, v, m = 100, n = 100, 
			fa = 6, fb = -3, direction = 1;
		
		float frequencyMultiplier = 0.0003F, speedMultiplier = 8;
		
		int c, colour, x, y, aa = 96, ab = 64, blowup = 7;
		int BW = 0, COLOUR = 1;
		int colouring = BW;
		int[] colourLine = new int[200];
		Wave wave1, wave2;
		
		ardYinyoSketchlet(Wave wave1, Wave wave2) {
			noStroke();
			this.wave1 = wave1;
			this.wave2 = wave2;
			// Integer division puts the centre at cell 45, 34 for a 640 by 480 window.
			m = width / (2*blowup); 
			n = height / (2*blowup);
		}

		public void draw () {
			colorMode(HSB,255);
			wave1.update();
			wave2.update();
			readSwitches();
				// direction flips only the wave1 spiral's motion.
				ta -= speedMultiplier*wave1.getSpeed()*direction; 
				tb -= speedMultiplier*wave2.getSpeed(); 
				x = 0;  
				background(0);
				while (x < width/blowup) {
					// y starts at 1 and steps by 2, so only odd rows are sampled.
					y = 1;

					beginShape(QUAD_STRIP);
					while (y < height/blowup) {
						// d is the squared distance from the centre, so the rings come closer
						// together further out.
						d = (m-x)*(m-x)+(n-y)*(n-y);
						b = atan2(x-m, y-n);
						// The +b and -b terms make the two patterns twist in opposite directions;
						// both sit round a mid brightness of 128.
						c = (int) (128 + wave1.getAmplitude() * sin(d*pi*wave1.getFrequency()*frequencyMultiplier + b + ta) - wave2.getAmplitude() * sin(d*pi*wave2.getFrequency()*frequencyMultiplier - b + tb));
						
						if (colouring == BW) colour = color(0,0,c); 
						else colour = color ((c/3+255) % 255,255,255); 

						fill(colour);
						vertex((x+1+(y % 2)/2) * blowup, y*blowup);
						// Each strip's left vertex takes the colour stored for this row in the
						// previous column, blending neighbouring cells.
						fill(colourLine[y]);
						vertex((x+(y%2)/2)*blowup,y*blowup);
						colourLine[y] = colour;
						y+=2;
					}
					endShape();
					x++;
				}
		}
	
		public void readSwitches () {
			
		}

		public void keyPressed() {
			switch(key) {
				case 's': saveFrame("yinyo-###.png");
				break;		
				case 'p': if (colouring == 0) colouring = 1; else colouring = 0;
				break;
				case 'r': case 'R': 
					fa = random(2); 
					aa = (int) random(100); 
					fb = random(2); 
					ab = (int) random(100);
				break;

			}		
		}

		
	}

	/**
	 * Draws a 36 by 36 grid of triangles or a line strip whose positions are warped by the waves
	 * and projected diagonally.
	 */
	class ardZoobieSketchlet extends Sketchlet {
	
		float x, y, t, d;
		float m = 50, b, h, v; 
		float fa = 0.1F, fb = 0.1F, aa = 8, ab = 8; 
		float sat = 1; 
		float complexer = 1;
		float frequencyMultiplier = 0.01F;
		float speedMultiplier = 10.0F; 
		int colour;
		int[] colours = new int[257];
		/**
		 * Must be at least width by height, since the constructor fills every pixel; 640 by 480
		 * matches the size set in settings.
		 */
		float[][] angle = new float[640][480];
		float[] sinArray = new float[721];
		int flipper = 1;
		float triHeight = 6, triWidth = 9;
		int xPos, yPos;
		int c, i;
		int drawStyle = 10;
		float ta, tb, tc, td;
		float va = 0.2F;
		float vb = 0.2F;
		float vc = 0.2F;
		float vd = 0.1F;
		float gf = 4;
		 
		Wave wave1, wave2;

		ardZoobieSketchlet(Wave wave1, Wave wave2) {
			super();
			colorMode(HSB,1);
			this.wave1 = wave1;
			this.wave2 = wave2;
			smooth();
			x = 0;
			while (x < width) {
				y = 0;
				while (y < height) {
					// Fills every pixel's angle as seen from (50, 50).
					angle[(int) x][(int) y] = atan2(x-m,y-m);
					y++;
				}
				x++;
			}
			i = 0;
			while (i < 720) {
				sinArray[i] = sin(i*PI/360);
				i++;
			}
			i = 0;
			while (i < 256) {
				colours[i] = color (i,i,i);
				i++;
			}
		}

		public float sine(float f) {
			while (f < 0) f += TWO_PI;
			return sinArray[(int) (f*360/PI) % 720];
		}
		
		public float cosine(float f) {
			while (f < 0) f += TWO_PI;
			return sinArray[(int) (f*360/PI + 540) % 720];
		}
		
		public void draw () {
		
			colorMode(HSB, 1);
			wave1.update(); wave2.update();
			readSwitches();
			ta += speedMultiplier*(wave1.getSpeed()); tb += speedMultiplier*(wave1.getSpeed()); tc += speedMultiplier*(wave2.getSpeed()); td += speedMultiplier*(wave2.getSpeed());
			x = 0;
			background(0);
			// x takes 0, 1.25, … 43.75, giving 36 columns; y below does the same for rows.
			while (x < 44) {
				y = 0;
				if (drawStyle == 4) beginShape(TRIANGLE_STRIP);
				else if (drawStyle == 17) beginShape(QUAD_STRIP);
				else if (drawStyle == 10) beginShape(TRIANGLE_STRIP);
				while (y < 44) {
					// readSwitches sets complexer to 1 every frame, so the diagonal-ripple branch
					// is the one that runs.
					if (complexer > 0) {
						h = x*gf+0.1F*wave1.getAmplitude()*(cosine((y - x) * wave1.getFrequency()*frequencyMultiplier - ta)) +	   0.1F*wave2.getAmplitude()*(cosine((y + x) * wave2.getFrequency()*frequencyMultiplier + tb)); 
						v = y*gf+0.1F*wave2.getAmplitude()*(sine((x - y) * wave2.getFrequency()*frequencyMultiplier + tc)) +	   0.1F*wave1.getAmplitude()*(sine((y + x) * fa - td));
					}
					else {
						h = x*gf+0.1F*wave1.getAmplitude()*(cosine(x * wave1.getFrequency()*frequencyMultiplier - ta)) +	   0.1F*wave2.getAmplitude()*(cosine(y * wave2.getFrequency()*frequencyMultiplier + tb)); 
						v = y*gf+0.1F*wave2.getAmplitude()*(sine(x * wave1.getFrequency()*frequencyMultiplier + ta)) +	   0.1F*wave2.getAmplitude()*(sine(y * wave2.getFrequency()*frequencyMultiplier - tb));
						
					}
					// Rotates the grid 45 degrees: x runs from h - v and y from h + v. With no
					// ripple, x = y = 10 and gf = 4 give h = v = 40, so xPos = 320 and yPos = 92.
					xPos = (int) (h-v+width/2); yPos = (int) (h+v+50/gf);
					// Hue comes from x/200 in the 0..1 HSB range set above, so the grid covers
					// only the low end of the hue circle.
					stroke(x/200,sat,1,0.3F);
					if (drawStyle == 4) {
						noFill();
						vertex(xPos,yPos);
					}
					else {
						noStroke();
						fill(y/200,sat,1,0.4F);
						// Each triangle is triWidth wide, its tip triHeight above or below the
						// base depending on flipper.
						triangle(xPos,yPos,xPos+triWidth/2,yPos+triHeight*flipper,xPos+triWidth,yPos);				
					}
					y+= 1.25F;
				}
				if (drawStyle == 4)
					endShape();
				x+= 1.25F;
				// Reverses the triangles' direction every column.
				flipper = -flipper;
			}
		}
	
		public void readSwitches () {
			sat = 1;
			complexer = 1;
		}

		
		
		public void keyPressed() {
			if (key == 's') saveFrame("zoobie-###.tga");
			else if (key == 'p') {
				if (sat == 0) sat = 0.75F; 
				else if (sat == 1) sat = 0; 
				else sat = 1;
			}
			else if (key == 'g') {
				// Cycles gf through 4, 0, 0.5, 1, 1.5 and back to 0.
				if (gf == 0) gf = 0.5F; 
				else if (gf == 0.5F) gf = 1; 
				else if (gf == 1) gf = 1.5F; 
				else gf = 0;
			}
			
		}
	}


	/**
	 * The outer sketch holds every drawing as this type and calls only draw through it.
	 */
	class Sketchlet {

			public void draw() {}
		
	}

	class Switch {
		boolean on = false;
		public boolean getOn() {
			return on;
		}
		public boolean getOff() {
			return !on;
		}
	}
	
	interface Wave {
		/**
		 * Interface fields are implicitly public static final, so these constants never change;
		 * MouseWave declares instance fields of the same names that hold the live values.
		 */
		float amplitude = 0;
		float frequency = 0;
		float speed = 0;
		float wavelength = 1;
		
		public float getAmplitude(); 
		public float getFrequency();
		public float getSpeed();
		public float getWavelength();
		
		/**
		 * Each Sketchlet calls update on both waves once per draw before reading them.
		 */
		public void update();
	}
	
	/**
	 * A Wave whose values change while the mouse is dragged along one axis of the parent applet.
	 */
	class MouseWave implements Wave {
		
		public float amplitude = 125;
		public float frequency = 4;
		public float speed;
		int orientation;
		/**
		 * setup passes 0 for wave1, which makes it HORIZONTAL.
		 */
		final int VERTICAL = 1, HORIZONTAL = 0;
		PApplet parent;
		MouseWave(PApplet parent, int orientation) {
			this.orientation = orientation;
			this.parent = parent;
			// Prints 0.01 before the horizontal case changes speed.
			speed = 0.01F; println(speed);
			if (orientation == HORIZONTAL) {
				speed = -0.01F;
				frequency = 12;
			}
		}
		
		public float getAmplitude() {
			return amplitude;
		}
		public float getFrequency() {
			return frequency;
		}
		public float getSpeed() {
			return speed;
		}
		public float getWavelength() {
			// Float division: with frequency 0 this gives an infinity, or NaN when speed is also
			// 0.
			return speed/frequency;
		}
		
		public void update() {
			// Left drag changes frequency by 0.025 per pixel along this wave's axis; a 40-pixel
			// drag changes it by 1.
			if (parent.mousePressed && (parent.mouseButton == LEFT)) {
				if (orientation == VERTICAL) frequency += (parent.mouseY - parent.pmouseY)*0.025F;
				else frequency += (parent.mouseX - parent.pmouseX)*0.025F;
			}
			// The key tests read the enclosing sketch's keyPressed and keyCode, not parent's.
			// These three checks are separate, so a shift-held left drag changes frequency and
			// amplitude together.
			if (parent.mousePressed && (parent.mouseButton == RIGHT | (keyPressed && keyCode == SHIFT))) {
				if (orientation == VERTICAL) amplitude += (parent.mouseY - parent.pmouseY)*0.5F;
				else amplitude += (parent.mouseX - parent.pmouseX)*0.5F;
				
			}
			// Middle or control drag changes speed by 0.0005 per pixel.
			if (parent.mousePressed && (parent.mouseButton == CENTER | (keyPressed && keyCode == CONTROL))) {
				if (orientation == VERTICAL) speed += (parent.mouseY - parent.pmouseY)*0.0005F;
				else speed += (parent.mouseX - parent.pmouseX)*0.0005F;
			}
		}
		
	}

	static public void main(String args[]) {
		// Starts the sketch in present mode with a set window colour and no stop button; the last
		// argument names the class to run.
		PApplet.main(new String[] {"--present", "--window-color=#666666",  "--hide-stop", "KennethWebLowMem" });
	}
}
