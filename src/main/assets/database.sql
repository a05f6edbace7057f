CREATE TABLE games (id INTEGER PRIMARY KEY, name TEXT NOT NULL, link TEXT NOT NULL);
INSERT INTO games (id, name, link) VALUES (1, 'Physics Quiz', 'https://games.example.org/physics-quiz');
INSERT INTO games (id, name, link) VALUES (2, 'Chemistry Dictionary', 'https://games.example.org/chemistry-dictionary');
INSERT INTO games (id, name, link) VALUES (3, 'Math Puzzles', 'https://games.example.org/math-puzzles');
