; Affiche une ligne sur la console puis s'arrete
        ORG 0x100
        START debut
debut   LDW R0, #message    ; adresse de la chaine
        TRP #64             ; ecriture de la chaine sur la console
        LDW R0, #finLigne
        TRP #64
        HLT
message STRING "Bonjour !"
finLigne BYTE 10            ; saut de ligne
        BYTE 0
