-- The dictionary's data; README.md says how to make assets/database.zip from it.
CREATE TABLE dictionary (_id INTEGER PRIMARY KEY, Name TEXT, Definition TEXT, Url TEXT, Lang INTEGER, is_favorites INTEGER DEFAULT 0);
CREATE TABLE bookmark (_id INTEGER PRIMARY KEY ON CONFLICT REPLACE, bookmark TEXT);
INSERT INTO dictionary (_id, Name, Definition, Url, Lang) VALUES
 (1, '4WD', 'Four-wheel drive: the engine turns all four wheels.', '/4wd', 2),
 (2, 'Brake', 'A device that slows or stops the wheels.', '/brake', 2),
 (3, 'Camshaft', 'A rotating shaft that opens and closes the engine''s valves.', '/camshaft', 2),
 (4, 'Carburetor', 'Mixes air and fuel for the engine. See: Throttle.', '/carburetor', 2),
 (5, 'Clutch', 'Connects the engine to the gearbox and separates them.', '/clutch', 2),
 (6, 'Gearbox', 'Changes the ratio of engine speed to wheel speed. See: Clutch.', '/gearbox', 2),
 (7, 'Radiator', 'Cools the engine''s coolant with air.', '/radiator', 2),
 (8, 'Throttle', 'A valve that sets how much air enters the engine.', '/throttle', 2),
 (9, 'Bremse', 'Verlangsamt oder stoppt die Räder.', '/brake', 3),
 (10, 'Kupplung', 'Verbindet den Motor mit dem Getriebe.', '/clutch', 3),
 (11, 'Embreagem', 'Liga o motor à caixa de câmbio.', '/clutch', 4),
 (12, 'Freio', 'Reduz ou para as rodas.', '/brake', 4),
 (13, 'Embrayage', 'Relie le moteur à la boîte de vitesses.', '/clutch', 5),
 (14, 'Frein', 'Ralentit ou arrête les roues. See: Clutch.', '/brake', 5),
 (15, 'Embrague', 'Une el motor con la caja de cambios.', '/clutch', 7),
 (16, 'Freno', 'Reduce o detiene las ruedas.', '/brake', 7);
